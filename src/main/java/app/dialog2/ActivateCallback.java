/*
 * Handles the reply to the activation request that InvitationDialog posts. A returned UserBean
 * goes to the dialog's invitationListener, and error messages go to the dialog's errorDialog
 * rather than a toast.
 */
package app.dialog2;

import com.braravel.potato.bd.user.login.UserBean;

import app.net.callback.BaseHttpCallback;

public final class ActivateCallback extends BaseHttpCallback<UserBean> {
    public final InvitationDialog dialog;

    public ActivateCallback(InvitationDialog invitationDialog) {
        super(null, 0, null, 7);
        dialog = invitationDialog;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(UserBean data, int code) {
        UserBean userBean2 = (UserBean) data;
        dialog.invitationListener.onUserLoaded(userBean2);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        CodeErrorDialog codeErrorDialog = dialog.errorDialog;
        // errorDialog is only created in InvitationDialog.initViews, so until then a message is
        // not shown.
        if (codeErrorDialog != null) {
            codeErrorDialog.showError(str);
        }
    }
}
