/*
 * Confirm dialog with fixed message and button texts that reports the user's choice to an
 * AccountStateCallback. initViews fills the AuditDialogBinding held by BaseConfirmDialog and
 * changes the title's visibility. A click on the view with the numeric id reports onClose, a click
 * on sure_button reports onOpen, and every click then dismisses. onConfirm also reports onOpen.
 */
package app.ui.dialog.avatar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.binding.AuditDialogBinding;
import app.ui.callback.account.AccountStateCallback;
import app.ui.dialog3.BaseConfirmDialog;

public final class AvatarDialog extends BaseConfirmDialog {
    public final AccountStateCallback callback;

    public AvatarDialog(Context context, AccountStateCallback accountStateCallback) {
        super(context);
        this.callback = accountStateCallback;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Back-press and outside-touch cancelling are both turned off, so the user leaves the
        // dialog by tapping a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The binding is cast from the parent's field and may be null or lack a view, so each view
        // is null-checked and a missing one is skipped.
        AuditDialogBinding titleBinding = (AuditDialogBinding) this.binding;
        TextView cancelView = null;
        TextView titleView = titleBinding != null ? titleBinding.title : null;
        if (titleView != null) {
            titleView.setVisibility(8);
        }
        AuditDialogBinding messageBinding = (AuditDialogBinding) this.binding;
        TextView messageView = messageBinding != null ? messageBinding.message : null;
        if (messageView != null) {
            messageView.setText("\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u4e0a\u4f20\u5934\u50cf\u6709\u5934\u50cf\n\u5c06\u4f1a\u83b7\u7684\u66f4\u591a\u5173\u6ce8");
        }
        AuditDialogBinding confirmBinding = (AuditDialogBinding) this.binding;
        TextView confirmView = confirmBinding != null ? confirmBinding.confirmButton : null;
        if (confirmView != null) {
            confirmView.setText("\u8bbe\u7f6e\u5934\u50cf");
        }
        AuditDialogBinding auditDialogBinding = (AuditDialogBinding) this.binding;
        if (!(auditDialogBinding == null || (cancelView = auditDialogBinding.cancelButton) == null)) {
            cancelView.setText("\u53d6\u6d88");
        }
    }

    @Override
    public void onConfirm() {
        // callback may be null, and then nothing is reported.
        AccountStateCallback accountStateCallback = this.callback;
        if (accountStateCallback != null) {
            accountStateCallback.onOpen();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so that click only dismisses.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == 2131296467) {
            AccountStateCallback accountStateCallback = this.callback;
            if (accountStateCallback != null) {
                accountStateCallback.onClose();
            }
        } else if (viewId != null && viewId.intValue() == R.id.sure_button) {
            AccountStateCallback accountStateCallback = this.callback;
            if (accountStateCallback != null) {
                accountStateCallback.onOpen();
            }
        }
        // Runs after either branch and for any other id, so every click closes the dialog.
        dismiss();
    }
}
