/*
 * Handles the phone-binding login response. Result 1 finishes login through ChatHelper with the
 * returned login data, and result 2 opens the phone-binding screen with the login-way id under
 * "ID". A null response or any other result does nothing.
 */
package app.login.auth;

import android.app.Activity;
import android.content.Intent;

import com.braravel.potato.mvp.mode.user.LoginMode200;
import com.braravel.potato.ui.activity.login.BindPhoneAct;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;

public final class BindPhoneCallback extends BaseHttpCallback<LoginMode200> {
    public final Activity activity;

    public BindPhoneCallback(LoadingView loadingView, Activity activity) {
        super(loadingView, 0, null, 6);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(LoginMode200 obj, int i) {
        LoginMode200 loginMode200 = (LoginMode200) obj;
        Integer valueOf = loginMode200 == null ? null : loginMode200.getResult();
        if (valueOf != null && valueOf.intValue() == 1) {
            ChatHelper.handleLoginResult(this.activity, loginMode200.getUserLoginVO());
        } else if (valueOf != null && valueOf.intValue() == 2) {
            Long userLoginInfoWayId = loginMode200.getUserLoginInfoWayId();
            Intent intent = new Intent(this.activity, BindPhoneAct.class);
            intent.putExtra("ID", userLoginInfoWayId);
            Activity activity3 = this.activity;
            if (activity3 != null) {
                activity3.startActivity(intent);
            }
        }
    }
}
