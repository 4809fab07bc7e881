/*
 * Centered dialog that cannot be cancelled by the user. It has a single button; a tap dismisses
 * the dialog and then calls ActivityStackKt.finishAll. BaseDialog reads the gravity, width ratio
 * and layout id from the overrides, and initViews wires the button to onClick.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public int getLayoutId() {
        return 2131493006;
    }

    @Override
    public void initViews() {
        TextView knowButton = findViewById(R.id.know_button);
        Intrinsics.checkNotNullExpressionValue(knowButton, "know_button");
        // Taps reach onClick through setSafeClickListener. With both cancel flags off, neither the
        // back key nor a touch outside closes the dialog, so the button is the user's way out.
        AppUtils.setSafeClickListener(knowButton, this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ConfirmDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before ActivityStackKt.finishAll runs, so its window is closed
        // while its host activity still exists.
        dismiss();
        ActivityStackKt.finishAll();
    }
}
