/*
 * Takes a UserBean that carries IM credentials and copies the IM user id and signature onto the
 * stored login user. It then logs in to the NIM service with them and saves the login user again.
 * Toast messages are dropped, so failures show nothing.
 */
package app.pay.result;

import android.content.Context;
import android.util.Log;

import com.braravel.potato.bd.user.login.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.send.LoginCallback;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImLoginCallback extends BaseHttpCallback<UserBean> {
    public final Context context;

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
    }

    @Override
    public void onSuccessData(UserBean data, int code) {
        UserBean data1 = (UserBean) data;
        if (data1 != null) {
            UserBean userBean = UserUtils.Companion.getUserUtils(context).getLoginUser();
            // Without a stored login user nothing is updated, and saveUser at the end receives
            // null.
            if (userBean != null) userBean.setImUserId(data1.getImUserId());
            if (userBean != null) userBean.setImUserSig(data1.getImUserSig());
            String imUserId = data1.getImUserId();
            String imUserSig = data1.getImUserSig();
            String account;
            // The account is the id lowercased with the default locale; a null id gives a null
            // account, which LoginInfo receives as it is.
            if (imUserId != null) {
                account = imUserId.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(account, "this as java.lang.String).toLowerCase()");
            } else {
                account = null;
            }
            LoginInfo info = new LoginInfo(account, imUserSig);
            Log.e("==``", "开始登录");
            // The login result goes to LoginCallback, and saveUser below runs at once without
            // waiting for it.
            NIMClient.getService(AuthService.class).login(info).setCallback(new LoginCallback());
            UserUtils.Companion.getUserUtils(context).saveUser(userBean);
        }
    }

    public ImLoginCallback(Context context) {
        super(null, 0, null, 7);
        this.context = context;
    }
}
