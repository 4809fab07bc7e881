/*
 * On a successful response, sets the logged-in user's pushNewUserInfo flag to 0 and saves the user
 * back through UserUtils; the response data itself is not read.
 */
package app.net;

import com.braravel.potato.bd.user.login.UserBean;

import app.base.BaseApplication;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;

public final class ResetPushFlagHandler extends BaseHttpCallback<String> {
    @Override
    public void onSuccessData(String data, int code) {
        String result = (String) data;
        UserUtils.Companion companion = UserUtils.Companion;
        UserBean loginUser = companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (loginUser != null) {
            loginUser.setPushNewUserInfo(0);
        }
        // saveUser is called even when nobody is logged in, and it then receives null.
        companion.getUserUtils(BaseApplication.appContext).saveUser(loginUser);
    }

    public ResetPushFlagHandler() {
        super(null, 0, null, 7);
    }
}
