/*
 * Handles the reply to a request that changes the user's hiding setting, keeping a switch widget
 * and the cached login user in step with the outcome. A failure shows a fixed failure message and
 * sets the switch from the targetState and currentState pair. A success sets the switch the
 * opposite way, writes targetState into the login user and saves it, then shows a fixed success
 * message. Both messages are posted through AppHelpers.postContextTask with a main-looper Handler.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.suke.widget.SwitchButton;

import app.base.BaseApplication;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

public final class HidingSwitchCallback extends BaseHttpCallback {
    public final SwitchButton switchButton;
    public final int targetState;
    public final int currentState;

    /**
     * The str argument is ignored. With targetState 1 and currentState 0 the switch ends checked,
     * and with equal values it ends unchecked.
     */
    @Override
    public void showToast(String str) {
        Context context = BaseApplication.appContext;
        if (context != null && !TextUtils.isEmpty("设置失败")) {
            AppHelpers.postContextTask(context, "设置失败", 0, new Handler(Looper.getMainLooper()));
        }
        switchButton.setChecked(this.targetState != this.currentState);
    }

    @Override
    public void onSuccessData(Object respData, int id) {
        // This is the opposite of the failure path: targetState 1 with currentState 0 leaves the
        // switch unchecked, and equal values leave it checked.
        switchButton.setChecked(targetState == currentState);
        UserBean user = UserUtils.Companion.getUserUtils(BaseApplication.appContext)
                .getLoginUser();
        // The hiding value is changed on the cached user object before it is handed to saveUser.
        if (user != null)
            user.setHiding(targetState);
        UserUtils.Companion.getUserUtils(BaseApplication.appContext).saveUser(user);
        Context context = BaseApplication.appContext;
        if (context != null && !TextUtils.isEmpty("设置成功")) {
            AppHelpers.postContextTask(context, "设置成功", 0, new Handler(Looper.getMainLooper()));
        }
    }

    public HidingSwitchCallback(SwitchButton switchButton, int targetState, int currentState) {
        super(null, 0, null, 7);
        this.switchButton = switchButton;
        this.targetState = targetState;
        this.currentState = currentState;
    }
}
