/*
 * Confirms an account reset with a two-button dialog whose cancel and save buttons both go to
 * onClick, which always dismisses first. Only the save button then ends the session. It signs out
 * through UserUtils and then the NIM AuthService, opens LoginIndexAct, and finishes the
 * registration, payment, forgot-password, login and launch screens through ActivityStackKt.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.LaunchAct;
import com.braravel.potato.ui.activity.login.ForgetPassAct;
import com.braravel.potato.ui.activity.login.LoginAct;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.login.RegPayActivity;
import com.braravel.potato.ui.activity.login.RegStep1Act;
import com.braravel.potato.ui.activity.login.RegStep2Act;
import com.braravel.potato.ui.activity.login.RegStep3Act;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.ui.dialog.BaseDialog;
import app.user.login.UserUtils;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;

public final class AccountResetDialog extends BaseDialog implements View.OnClickListener {
    public AccountResetDialog(Context context) {
        super(context);
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 0.8d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 17;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131493014;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        // Both buttons use this dialog as their listener, so onClick has to tell them apart by
        // view id.
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.save_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismissal comes before the id check, so a cancel tap, or a click with a null view,
        // closes the dialog and does nothing more.
        dismiss();
        if ((view != null && view.getId() == R.id.save_button) != false) {
            // The local sign-out runs before the NIM logout. The login index screen is started
            // before the earlier screens are finished. Each finishActivity call names exactly one
            // activity class, so a screen of any class not listed stays open.
            UserUtils.Companion.getUserUtils(getContext()).loginOut(getContext());
            NIMClient.getService(AuthService.class).logout();
            getContext().startActivity(new Intent(getContext(), LoginIndexAct.class));
            ActivityStackKt activityStack = ActivityStackKt.instance;
            ActivityStackKt.finishActivity(RegStep1Act.class);
            ActivityStackKt.finishActivity(RegStep2Act.class);
            ActivityStackKt.finishActivity(RegStep3Act.class);
            ActivityStackKt.finishActivity(RegPayActivity.class);
            ActivityStackKt.finishActivity(ForgetPassAct.class);
            ActivityStackKt.finishActivity(LoginAct.class);
            ActivityStackKt.finishActivity(LaunchAct.class);
        }
    }
}
