package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;

public final class CodeErrorDialog extends BaseConfirmDialog {
    public CodeErrorDialog(Context context) {
        super(context);
    }

    @Override // app.ui.dialog3.BaseConfirmDialog
    public void onConfirm() {
        dismiss();
    }

    /**
     * Runs after the base setup. Each binding access checks for null first, so without a binding
     * no text is set and nothing is hidden.
     */
    @Override // app.ui.dialog3.BaseConfirmDialog
    public void initViews() {
        super.initViews();
        TextView textView = null;
        TextView textView2 = ((AuditDialogBinding) this.binding) == null ? null : ((AuditDialogBinding) this.binding).title;
        if (textView2 != null) {
            textView2.setText("提示");
        }
        TextView textView3 = ((AuditDialogBinding) this.binding) == null ? null : ((AuditDialogBinding) this.binding).message;
        if (textView3 != null) {
            textView3.setText("验证无效");
        }
        TextView textView4 = ((AuditDialogBinding) this.binding) == null ? null : ((AuditDialogBinding) this.binding).confirmButton;
        if (textView4 != null) {
            textView4.setText("确定");
        }
        if (((AuditDialogBinding) this.binding) != null) {
            textView = ((AuditDialogBinding) this.binding).cancelButton;
        }
        if (textView == null) {
            return;
        }
        // 8 is View.GONE, so the cancel button takes no space in the layout.
        textView.setVisibility(8);
    }

    /**
     * The dialog is shown even when the binding or its message view is absent. In that case the text from
     * initViews or an earlier call stays. A null or empty message falls back to the default text.
     */
    public final void showError(String str) {
        TextView textView = ((AuditDialogBinding) this.binding) == null ? null : ((AuditDialogBinding) this.binding).message;
        if (textView != null) {
            if (TextUtils.isEmpty(str)) {
                str = "验证码无效";
            }
            textView.setText(str);
        }
        show();
    }
}
