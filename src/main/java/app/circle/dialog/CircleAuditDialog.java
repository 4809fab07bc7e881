/*
 * A confirm dialog that reports its two buttons to the CircleStateCallback passed in: confirm
 * calls onCircleStop and cancel calls onCircleStart. setAuditInfo shows the dialog and then writes
 * the message, title and both button labels into the audit binding.
 */
package app.circle.dialog;

import android.content.Context;

import app.ui.dialog3.BaseConfirmDialog;
import app.ui.binding.AuditDialogBinding;
import app.ui.callback.circle.CircleStateCallback;

public final class CircleAuditDialog extends BaseConfirmDialog {

    public final CircleStateCallback listener;

    public CircleAuditDialog(Context context, CircleStateCallback circleIssueToAuditListener) {
        super(context);
        this.listener = circleIssueToAuditListener;
    }

    @Override
    public void onConfirm() {
        listener.onCircleStop();
    }

    @Override
    public void onCancelClick() {
        listener.onCircleStart();
    }

    @Override
    public double getWidthRatio() {
        return 0.85;
    }

    public final void setAuditInfo(String content,String title,String sure,String cancel) {
        // The dialog is shown before the binding is cast and read. A null binding, or any null
        // view in it, leaves that text unchanged instead of throwing.
        show();
        AuditDialogBinding viewBinding = (AuditDialogBinding)binding;
        if (viewBinding != null){
            if (viewBinding.message != null){
                viewBinding.message.setText(content);
            }
            if (viewBinding.title != null){
                viewBinding.title.setText(title);
            }
            if (viewBinding.sureButton != null){
                viewBinding.sureButton.setText(sure);
            }
            if (viewBinding.cancelButton != null){
                viewBinding.cancelButton.setText(cancel);
            }
        }
    }
}
