/*
 * Shows a dialog, 0.85 of the width ratio, whose only button is a cancel button that closes it.
 * The base dialog takes layout, size and gravity from the overridden getters and calls initViews
 * to wire the button.
 */
package app.circle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDialog extends BaseDialog implements View.OnClickListener {

    public CancelDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 0.85d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131492988;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 17;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        TextView findViewById;
        findViewById = findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"cancel_button");
        AppUtils.setSafeClickListener(findViewById,this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any click on a view wired to this listener only closes the dialog, and the clicked view
        // is not checked.
        dismiss();
    }
}
