/*
 * Handles the reply to an authorization check for one target and routes it to the owning
 * MediaActionPresenter. A result of 1 makes the owner dispatch the action. Separately, the skip
 * code decides what the user sees: 0 shows the hint as a message, 1 or 2 opens the owner's
 * verification tip, 3 opens its unlock selector at index 0, and any other value opens its payment
 * confirmation. A null owner dialog makes that step do nothing.
 */
package app.user.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.mvp.mode.circle.AuthIssueBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;

import app.base.BaseApplication;
import app.dialog.vip2.PayConfirmDialog;
import app.dialog.vip2.UnlockSelectDialog;
import app.dialog.vip2.VerifyTipDialog;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;

public final class AuthIssueCallback extends BaseHttpCallback<AuthIssueBean> {
    public final MediaActionPresenter owner;
    public final PayEnumMode mode;
    public final long targetId;

    @Override
    public void onSuccessData(AuthIssueBean respData, int id) {
        AuthIssueBean data = (AuthIssueBean) respData;
        if (data == null) {
            showToast("数据异常");
            return;
        }
        if (data.getResult() == 1)
            this.owner.dispatchAction(mode, null, this.targetId, this.owner.sessionId);
        // Runs after any dispatch, so a reply with result 1 and skip 0 both performs the action
        // and shows the hint.
        if (data.getSkip() == 0) {
            Context context = BaseApplication.appContext;
            String hint = data.getHint();
            if (context != null && !TextUtils.isEmpty(hint))
                AppHelpers.postContextTask(context, hint, 0, new Handler(Looper.getMainLooper()));
        } else if (data.getSkip() != 1 && data.getSkip() != 2) {
            if (data.getSkip() == 3) {
                UnlockSelectDialog unlockSelectDialog = this.owner.priceHelper;
                if (unlockSelectDialog != null) {
                    unlockSelectDialog.showUnlock(this.targetId, mode, data.getHint(), null, true, 0);
                }
            } else {
                PayConfirmDialog payConfirmDialog = this.owner.chatHelper;
                if (payConfirmDialog != null) {
                    payConfirmDialog.showPayConfirm(mode, this.targetId, this.owner.sessionId,
                            data.getHint(), null);
                }
            }
        } else {
            VerifyTipDialog verifyTipDialog = this.owner.serviceHelper;
            if (verifyTipDialog != null) {
                verifyTipDialog.showTip(data.getSkip(), mode);
            }
        }
    }

    public AuthIssueCallback(MediaActionPresenter mediaActionPresenter, PayEnumMode payEnumMode, long j) {
        super(null, 0, null, 7);
        this.owner = mediaActionPresenter;
        this.mode = payEnumMode;
        this.targetId = j;
    }
}
