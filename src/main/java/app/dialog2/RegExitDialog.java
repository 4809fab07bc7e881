/*
 * Confirms leaving registration. Cancel and save both dismiss through onClick. Save alone then
 * finishes RegStep2Act, RegStep1Act and ForgetPassAct through ActivityStackKt, without signing out
 * or starting another screen.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.login.ForgetPassAct;
import com.braravel.potato.ui.activity.login.RegStep1Act;
import com.braravel.potato.ui.activity.login.RegStep2Act;

import app.ui.dialog.BaseDialog;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;

public final class RegExitDialog extends BaseDialog implements View.OnClickListener {
    public RegExitDialog(Context context) {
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
        return 2131493015;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.save_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dismiss();
        // A null view fails this check, so that click only dismisses.
        if ((view != null && view.getId() == R.id.save_button) != false) {
            ActivityStackKt activityStack = ActivityStackKt.instance;
            // The steps are finished from the later one back to the first, then the
            // forgot-password screen. A screen of any other class, such as RegStep3Act, stays
            // open.
            ActivityStackKt.finishActivity(RegStep2Act.class);
            ActivityStackKt.finishActivity(RegStep1Act.class);
            ActivityStackKt.finishActivity(ForgetPassAct.class);
        }
    }
}
