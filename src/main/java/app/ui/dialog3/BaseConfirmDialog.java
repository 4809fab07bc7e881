/*
 * Base for two-button confirmation dialogs built on the audit dialog layout. It inflates the
 * binding, sizes the window to 80% of the width and centres it, and sends the sure and cancel
 * buttons to onConfirm and onCancelClick. Subclasses override initViews and call super first, so
 * both buttons are wired before they set titles and texts, and they supply onConfirm with the
 * action to run.
 */
package app.ui.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

import app.dialog.BindingDialog;
import app.ui.binding.AuditDialogBinding;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseConfirmDialog extends BindingDialog implements View.OnClickListener {
    @Override
    public ViewBinding createBinding() {
        AuditDialogBinding inflate = AuditDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public BaseConfirmDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public double getWidthRatio() {
        return 0.8d;
    }

    @Override
    public int getGravity() {
        // 17 is Gravity.CENTER, so the window sits in the middle of the screen.
        return 17;
    }

    @Override
    public void initViews() {
        // The binding may be null here, so each button is wired only when both the binding and its
        // view exist.
        AuditDialogBinding auditDialogBinding = (AuditDialogBinding) this.binding;
        if (auditDialogBinding != null) {
            TextView textView = auditDialogBinding.cancelButton;
            if (textView != null) {
                AppUtils.setSafeClickListener(textView, this);
            }
        }
        AuditDialogBinding auditDialogBinding2 = (AuditDialogBinding) this.binding;
        if (auditDialogBinding2 != null) {
            TextView textView2 = auditDialogBinding2.sureButton;
            if (textView2 != null) {
                AppUtils.setSafeClickListener(textView2, this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.sure_button) {
            onConfirm();
        } else if (valueOf != null && valueOf.intValue() == R.id.cancel_button) {
            onCancelClick();
        }
        // This runs after either callback, and also for a null view or an unmatched id, so every
        // click closes the dialog and onConfirm always runs before the dismiss.
        dismiss();
    }

    /**
     * Empty by default, so cancel only closes the dialog unless a subclass overrides this.
     */
    public void onCancelClick() {
    }

    public abstract void onConfirm();
}
