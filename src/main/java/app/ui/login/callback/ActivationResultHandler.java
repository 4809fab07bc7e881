/*
 * Handles the server reply to an activation-code request made from ActivitionCodeAct. A result of
 * 1 marks the stored login user as register-paid, saves it through UserUtils, posts the activity's
 * activationType on the default EventBus and closes the activity. Any other result, or a null
 * reply, opens the activity's failDialog. Messages sent to showToast also go to that dialog
 * instead of a toast.
 */
package app.ui.login.callback;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.activition.ActivitionMode;
import com.braravel.potato.ui.activity.login.ActivitionCodeAct;

import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.dialog2.CodeErrorDialog;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

/**
 * @description: 激活结果回调
 */
public final class ActivationResultHandler extends BaseHttpCallback<ActivitionMode> {
    public final ActivitionCodeAct activity;

    @Override
    public void onSuccessData(ActivitionMode data, int flag) {
        boolean success;
        ActivitionMode result = (ActivitionMode) data;
        // Only a result of exactly 1 counts as success; a null reply falls into the failure
        // branch.
        if (result != null && result.getResult() == 1) {
            success = true;
        } else {
            success = false;
        }
        if (!success) {
            // If failDialog is null, the failure is shown nowhere.
            CodeErrorDialog codeErrorDialog = this.activity.failDialog;
            if (codeErrorDialog != null) {
                codeErrorDialog.show();
            }
        } else {
            final UserUtils userUtils = UserUtils.Companion.getUserUtils(this.activity);
            UserBean loginUser = userUtils.getLoginUser();

            // With no stored user the flag is skipped, but saveUser is still called with the null
            // value.
            if (loginUser != null) {
                loginUser.setRegisterPay(1);
            }

            userUtils.saveUser(loginUser);

            final EventBus eventBus = EventBus.getDefault();
            final ActivitionCodeAct activ = this.activity;
            // Listeners get the activity's activationType object before the activity is finished.
            eventBus.post(activ.activationType);
            activ.finish();
        }
    }

    @Override
    public void showToast(final String str) {
        // A null message throws Kotlin's null-check exception before the dialog is touched.
        Intrinsics.checkNotNullParameter(str, "str");
        CodeErrorDialog codeErrorDialog = this.activity.failDialog;
        if (codeErrorDialog != null) {
            codeErrorDialog.showError(str);
        }
    }

    public ActivationResultHandler(ActivitionCodeAct act) {
        super(null, 0, null, 7);
        this.activity = act;
    }
}
