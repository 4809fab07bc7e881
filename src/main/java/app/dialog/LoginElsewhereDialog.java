/*
 * Reuses the shared confirm dialog to tell the user the account has signed in elsewhere, with a
 * single confirm button.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;

/**
 * @desc: 在其他地方登录弹窗
 */
public final class LoginElsewhereDialog extends BaseConfirmDialog {
    public LoginElsewhereDialog(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        // Each text view is looked up through the binding and skipped when the binding or view is
        // absent, so a layout missing one leaves that text unset.
        super.initViews();
        AuditDialogBinding binding = (AuditDialogBinding) this.binding;
        TextView textView = null;
        TextView textView2 = binding != null ? binding.message : null;
        if (textView2 != null) {
            textView2.setText("你的账号在其他地方登录，请重新登录");
        }
        AuditDialogBinding binding1 = (AuditDialogBinding) this.binding;
        TextView textView1 = binding1 != null ? binding1.title : null;
        if (textView1 != null) {
            textView1.setText("温馨提示");
        }
        AuditDialogBinding binding2 = (AuditDialogBinding) this.binding;
        TextView textView5 = binding2 != null ? binding2.confirmButton : null;
        if (textView5 != null) {
            textView5.setText("确定");
        }
        AuditDialogBinding binding3 = (AuditDialogBinding) this.binding;
        if (binding3 != null) {
            textView = binding3.cancelButton;
        }
        if (textView != null) {
            // 8 is View.GONE, which leaves confirm as the only button.
            textView.setVisibility(8);
        }
    }
    /**
     * Confirming adds no action here.
     */
    @Override
    public void onConfirm() {
    }
}
