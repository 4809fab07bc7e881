/*
 * Confirm dialog with fixed title, message and button texts whose confirm action starts VipAct
 * from the dialog's context. showDialog creates and shows a new dialog when the activity is not
 * finishing and the flag is true, storing it in the static instance field. dismiss clears that
 * field.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.braravel.potato.ui.activity.user.VipAct;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;

public final class VipDialog extends BaseConfirmDialog {
    public static VipDialog instance;

    public VipDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        TextView confirmView;
        TextView titleView;
        TextView messageView;
        super.initViews();
        AuditDialogBinding auditDialogBinding = (AuditDialogBinding) this.binding;
        TextView buttonView = null;
        // Each text is set only when the binding and that view are both present, and missing ones
        // are skipped.
        if (!(auditDialogBinding == null || (messageView = auditDialogBinding.message) == null)) {
            messageView.setText("\u60a8\u8fd8\u4e0d\u662f\u4f1a\u5458");
        }
        AuditDialogBinding titleBinding = (AuditDialogBinding) this.binding;
        if (!(titleBinding == null || (titleView = titleBinding.title) == null)) {
            titleView.setText("\u6e29\u99a8\u63d0\u793a");
        }
        AuditDialogBinding buttonBinding = (AuditDialogBinding) this.binding;
        if (!(buttonBinding == null || (confirmView = buttonBinding.confirmButton) == null)) {
            buttonView = confirmView;
        }
        if (buttonView != null) {
            buttonView.setText("\u53bb\u5f00\u901a");
        }
    }

    @Override
    public void onConfirm() {
        // When the dialog comes from showDialog its context is an Activity, so starting VipAct
        // needs no new-task flag.
        getContext().startActivity(new Intent(getContext(), VipAct.class));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the static field on any dismissal, even when instance already refers to a newer
        // dialog.
        instance = null;
    }

    public static final void showDialog(Activity act, boolean shouldShow) {
        if (!act.isFinishing() && shouldShow) {
            (instance = new VipDialog(act)).show();
        }
    }
}
