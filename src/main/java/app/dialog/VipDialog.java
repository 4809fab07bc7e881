/*
 * Reuses the shared confirm dialog to invite the user to buy a membership, and opens the VIP
 * screen on confirm.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.braravel.potato.ui.activity.user.VipAct;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;

/**
 * @desc: 去VIP弹窗
 */
public final class VipDialog extends BaseConfirmDialog {
    public VipDialog(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        super.initViews();
        // Message, title and confirm text are set only when the binding and each view exist; the
        // cancel button keeps its base settings.
        AuditDialogBinding binding = (AuditDialogBinding) this.binding;
        TextView textView1 = binding != null ? binding.message : null;
        if (textView1 != null) {
            textView1.setText("开通会员，解锁权限～");
        }
        AuditDialogBinding binding1 = (AuditDialogBinding) this.binding;
        TextView textView2 = binding1 != null ? binding1.title : null;
        if (textView2 != null) {
            textView2.setText("温馨提示");
        }
        AuditDialogBinding binding2 = (AuditDialogBinding) this.binding;
        TextView converts = binding2 != null ? binding2.confirmButton : null;
        if (converts != null) {
            converts.setText("去开通");
        }
    }
    @Override
    public void onConfirm() {
        // Starts VipAct from the dialog's own context.
        Intent intent = new Intent(getContext(), VipAct.class);
        getContext().startActivity(intent);
    }
    @Override
    public void dismiss() {
        // Only delegates to the base dismissal.
        super.dismiss();
    }
}
