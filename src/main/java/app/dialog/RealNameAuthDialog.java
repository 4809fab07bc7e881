/*
 * Confirmation dialog built on BaseConfirmDialog. After the base setup, initViews fills the shared
 * layout with a prompt, a title and a button label. A confirm tap calls
 * FaceResultAct.startFaceFlow with the dialog's context.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import kotlin.jvm.internal.Intrinsics;

public final class RealNameAuthDialog extends BaseConfirmDialog {
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initViews() {
        // The base setup runs first, and only then are its texts replaced. binding is cast and
        // null-checked before each use; if it is null, all three texts stay as the layout set
        // them.
        super.initViews();
        AuditDialogBinding auditDialogBinding = (AuditDialogBinding) this.binding;
        TextView textView = auditDialogBinding != null ? auditDialogBinding.contentText : null;
        if (textView != null) {
            textView.setText("请先完成真人认证");
        }
        AuditDialogBinding auditDialogBinding2 = (AuditDialogBinding) this.binding;
        TextView textView2 = auditDialogBinding2 != null ? auditDialogBinding2.titleText : null;
        if (textView2 != null) {
            textView2.setText("温馨提示");
        }
        AuditDialogBinding auditDialogBinding3 = (AuditDialogBinding) this.binding;
        TextView textView3 = auditDialogBinding3 != null ? auditDialogBinding3.confirmButton : null;
        // This early return skips only the last label; the content and title have already been
        // set.
        if (textView3 == null) {
            return;
        }
        textView3.setText("确定");
    }

    @Override
    public void onConfirm() {
        FaceResultAct.startFaceFlow(getContext());
    }

    public RealNameAuthDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
