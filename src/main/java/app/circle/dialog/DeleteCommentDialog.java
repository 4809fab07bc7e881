/*
 * Confirmation dialog shown before a comment is deleted. It reuses the confirm layout of
 * BaseConfirmDialog and replaces its title, message and both button labels with delete-specific
 * text. A confirm is forwarded to the CommentDeleteCallback passed in. CommentOperationDialog
 * creates it with its own delete callback when its delete button is pressed.
 */
package app.circle.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.binding.AuditDialogBinding;
import app.ui.callback.circle.CommentDeleteCallback;
import app.ui.dialog3.BaseConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCommentDialog extends BaseConfirmDialog {
    public final CommentDeleteCallback detailListener;

    public DeleteCommentDialog(Context context, CommentDeleteCallback dynamicDetailListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dynamicDetailListener, "dynamicDetailListener");
        this.detailListener = dynamicDetailListener;
    }

    @Override // app.ui.dialog3.BaseConfirmDialog
    public void initViews() {
        TextView btn1 = null;
        TextView contentView;
        // The base setup runs first, so the labels set below overwrite whatever the base assigned.
        // If binding is still null, each field is skipped and the base texts stay.
        super.initViews();
        AuditDialogBinding auditDialogBinding = (AuditDialogBinding) this.binding;
        if (auditDialogBinding != null) {
            contentView = auditDialogBinding.tvContent;
        } else {
            contentView = null;
        }
        if (contentView != null) {
            contentView.setText("删除评论同时也会将回复删除是否确定删除评论");
        }
        AuditDialogBinding auditDialogBinding2 = (AuditDialogBinding) this.binding;
        TextView title;
        if (auditDialogBinding2 != null) {
            title = auditDialogBinding2.tvTitle;
        } else {
            title = null;
        }
        if (title != null) {
            title.setText("提示");
        }
        AuditDialogBinding auditDialogBinding3 = (AuditDialogBinding) this.binding;
        TextView confirmView;
        if (auditDialogBinding3 != null) {
            confirmView = auditDialogBinding3.tvConfirm;
        } else {
            confirmView = null;
        }
        if (confirmView != null) {
            confirmView.setText("确定删除");
        }
        AuditDialogBinding auditDialogBinding4 = (AuditDialogBinding) this.binding;
        if (auditDialogBinding4 != null) {
            btn1 = auditDialogBinding4.tvCancel;
        }
        if (btn1 != null) {
            btn1.setText("考虑一下");
        }
    }

    @Override // app.ui.dialog3.BaseConfirmDialog
    public void onConfirm() {
        // Only the confirm path reaches the callback; the dialog itself performs no deletion.
        this.detailListener.onCommentDeleted();
    }
}
