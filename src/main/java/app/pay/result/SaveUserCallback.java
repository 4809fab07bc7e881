/*
 * Stores a freshly fetched UserBean as the logged-in user. The token already stored replaces the
 * reply's token whenever one exists. Errors are silent.
 */
package app.pay.result;

import android.content.Context;

import com.braravel.potato.bd.user.login.UserBean;

import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SaveUserCallback extends BaseHttpCallback<UserBean> {
    public final Context context;

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
    }

    @Override
    public void onSuccessData(UserBean data, int code) {
        UserBean result = data;
        if (result != null) {
            // Marks the fetched user as logged in before it replaces the stored one.
            result.setLogin(true);
            String token = null;
            //用户原本的 token
            UserBean userBean = UserUtils.Companion.getUserUtils(context).getLoginUser();
            if (userBean != null) {
                token = userBean.getToken();
            }
            // With no stored user, or a null stored token, the reply keeps its own token.
            if (token != null) {
                //设置用户原本的Token
                result.setToken(token);
            }
            //保存用户信息
            UserUtils.Companion.getUserUtils(context).saveUser(result);
        }
    }

    public SaveUserCallback(Context context) {
        super(null, 0, null, 7);
        this.context = context;
    }
}
