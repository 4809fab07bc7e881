/*
 * Confirms logging out with a two-button dialog. Both buttons call onClick, which dismisses first.
 * Only the sure button then signs out through UserUtils and then the NIM AuthService, opens
 * LoginIndexAct, and finishes SettingAct through ActivityStackKt.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.user.SettingAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.ui.dialog.BaseDialog;
import app.user.login.UserUtils;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;

public final class LogoutDialog extends BaseDialog implements View.OnClickListener {
    public LogoutDialog(Context context) {
        super(context);
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 0.85d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 17;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131493013;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dismiss();
        // A null view or the cancel button stops here after the dismiss. Only an exact match on
        // sure_button continues.
        if ((view != null && view.getId() == R.id.sure_button) != false) {
            UserUtils.Companion.getUserUtils(getContext()).loginOut(getContext());
            NIMClient.getService(AuthService.class).logout();
            // The login index screen is started before SettingAct is finished.
            getContext().startActivity(new Intent(getContext(), LoginIndexAct.class));
            ActivityStackKt activityStack = ActivityStackKt.instance;
            // Only the settings screen is finished here, while AccountResetDialog also closes the
            // registration, login and launch screens.
            ActivityStackKt.finishActivity(SettingAct.class);
        }
    }
}
