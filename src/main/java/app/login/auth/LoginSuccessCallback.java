/*
 * Forwards the user bean from a successful login response to ChatHelper.handleLoginResult,
 * together with the activity given at construction.
 */
package app.login.auth;

import android.app.Activity;

import com.braravel.potato.bd.user.login.UserBean;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;

public final class LoginSuccessCallback extends BaseHttpCallback<UserBean> {
    public final Activity activity;

    public LoginSuccessCallback(LoadingView loadingView, Activity activity) {
        super(loadingView, 0, null, 6);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(UserBean obj, int i) {
        ChatHelper.handleLoginResult(this.activity, (UserBean) obj);
    }
}
