/*
 * Confirm dialog with fixed title, message and button texts whose confirm action calls
 * FaceResultAct.startFaceFlow. showDialog creates and shows a new dialog only when the activity is
 * not finishing and the caller's flag is true, and stores it in the static instance field. dismiss
 * clears that field only if it still points at this dialog.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.braravel.potato.ui.activity.face.FaceResultAct;

import app.ui.binding.AuditDialogBinding;
import app.ui.dialog3.BaseConfirmDialog;

public final class FaceVerifyDialog extends BaseConfirmDialog {
    /**
     * Holds the most recently shown dialog and is replaced on each successful showDialog call;
     * it is cleared when that dialog is dismissed.
     */
    public static FaceVerifyDialog instance;

    public FaceVerifyDialog(Context context) {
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
        // buttonView stays null unless both the binding and its confirm button exist, so the
        // setText below is skipped otherwise.
        if (!(auditDialogBinding == null || (messageView = auditDialogBinding.message) == null)) {
            messageView.setText("\u60a8\u8fd8\u672a\u771f\u4eba\u8ba4\u8bc1");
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
    public void dismiss() {
        super.dismiss();
        // Keeps a newer dialog's reference: if A is shown, then B, dismissing A leaves instance at
        // B.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onConfirm() {
        FaceResultAct.startFaceFlow(getContext());
    }

    public static final void showDialog(Activity act, boolean shouldShow) {
        // A finishing activity or a false shouldShow makes the call do nothing and leaves instance
        // unchanged.
        if (!act.isFinishing() && shouldShow) {
            (instance = new FaceVerifyDialog(act)).show();
        }
    }
}
