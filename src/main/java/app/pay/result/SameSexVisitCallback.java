/*
 * Brings a SwitchButton in line with the server after a change to the same-sex-visit setting. On
 * success the switch is turned on when sameSexVisit equals targetValue, and the value is stored on
 * the saved login user. On any error message a failure tip is shown and the switch is set to the
 * opposite state.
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
import kotlin.jvm.internal.Intrinsics;

public final class SameSexVisitCallback extends BaseHttpCallback {
    public final SwitchButton switchButton;
    public final int sameSexVisit;
    public final int targetValue;

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        Context context = BaseApplication.appContext;
        boolean checked = false;
        if (context != null && !TextUtils.isEmpty("设置失败")) {
            AppHelpers.postContextTask(context, "设置失败", 0, new Handler(Looper.getMainLooper()));
        }
        // The incoming message is ignored. For example, with sameSexVisit 1 and targetValue 1
        // success checks the switch and failure unchecks it; with 0 and 1 it is the reverse.
        switchButton.setChecked(sameSexVisit != targetValue ? true : checked);
    }

    @Override
    public void onSuccessData(Object data, int code) {
        switchButton.setChecked(sameSexVisit == targetValue);
        UserUtils.Companion companion = UserUtils.Companion;
        UserBean loginUser = companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (loginUser != null) {
            loginUser.setSameSexVisit(sameSexVisit);
        }
        // saveUser is called even when no login user exists, in which case it receives null.
        companion.getUserUtils(BaseApplication.appContext).saveUser(loginUser);
    }

    public SameSexVisitCallback(SwitchButton switchButton, int sameSexVisit, int targetValue) {
        super(null, 0, null, 7);
        this.switchButton = switchButton;
        this.sameSexVisit = sameSexVisit;
        this.targetValue = targetValue;
    }
}
