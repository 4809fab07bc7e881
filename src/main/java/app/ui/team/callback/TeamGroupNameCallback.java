/*
 * Result callback for renaming a team from UpdateNameInTeamAct. Success posts a short message,
 * finishes the activity and posts an ErrorInfo with code 27 that carries the new name on the
 * default EventBus. Failure and exception only post their own message.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.im.team.UpdateNameInTeamAct;
import com.netease.nimlib.sdk.RequestCallback;

import app.model.event.ErrorInfo;
import app.util2.ToastRunnable;

import org.greenrobot.eventbus.EventBus;

public final class TeamGroupNameCallback implements RequestCallback {
    /**
     * The new name is captured at construction and forwarded in the success event, because the
     * success result is Void and carries nothing.
     */
    public final String groupName;
    public final UpdateNameInTeamAct nameAct;

    public TeamGroupNameCallback(UpdateNameInTeamAct updateNameInTeamAct, String groupName) {
        this.nameAct = updateNameInTeamAct;
        this.groupName = groupName;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Object param) {
        // Nothing is read from the Void result; the cast only matches the raw RequestCallback
        // signature.
        Void result = (Void) param;
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u540d\u79f0\u6210\u529f")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u7fa4\u540d\u79f0\u6210\u529f", 0));
        }
        this.nameAct.finish();
        // TeamNameCallback posts a bare event 26 through AppHelpers, while this posts an ErrorInfo
        // object with code 27 and the new name as its second argument.
        EventBus.getDefault().post(new ErrorInfo(27, this.groupName, null, 4));
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int i) {
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u540d\u79f0\u5931\u8d25")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u7fa4\u540d\u79f0\u5931\u8d25", 0));
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable e) {
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u540d\u79f0\u5f02\u5e38")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u7fa4\u540d\u79f0\u5f02\u5e38", 0));
        }
    }
}
