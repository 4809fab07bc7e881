/*
 * Selection dialog with a radio group and a cancel button. Checking a radio option closes the
 * dialog and reports that child's index to a PositionCallback, while cancel only closes it.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braravel.potato.R;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import app.ui.callback.PositionCallback;

public final class SexDialog extends BaseDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public final PositionCallback sexListener;

    public SexDialog(Context context, PositionCallback sexListener) {
        super(context);
        this.sexListener = sexListener;
    }

    @Override
    public int getLayoutId() {
        return 2131493020;
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 0.95d;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        ((RadioGroup) findViewById(R.id.sex_radio)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Dismisses before reporting, so the dialog closes even when nothing is reported, as for a
        // null group.
        dismiss();
        if (radioGroup == null) {
            return;
        }
        // Reports the position of the checked radio button.
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            View childAt = radioGroup.getChildAt(index);
            // index counts every child, not only RadioButtons. With children button, divider,
            // button and the last one checked, the reported index is 2. Each checked RadioButton
            // child causes one call.
            if (childAt instanceof RadioButton && ((RadioButton) childAt).isChecked()) {
                this.sexListener.onPositionAction(index);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button has this listener, so this click closes the dialog without
        // calling sexListener.
        dismiss();
    }
}
