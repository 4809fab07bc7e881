/*
 * Result callback for updating a name inside a team from UpdateNameInTeamAct. Success posts a
 * short message, finishes the activity and posts custom event 26 on the default EventBus. Failure
 * and exception each post only a message and keep the activity open.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.im.team.UpdateNameInTeamAct;
import com.netease.nimlib.sdk.RequestCallback;

import app.util.text.AppHelpers;
import app.util2.ToastRunnable;

import org.greenrobot.eventbus.EventBus;

public final class TeamNameCallback implements RequestCallback {
    public final UpdateNameInTeamAct nameAct;

    public TeamNameCallback(UpdateNameInTeamAct updateNameInTeamAct) {
        this.nameAct = updateNameInTeamAct;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Object param) {
        // The Void result carries nothing to read.
        Void result = (Void) param;
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u6635\u79f0\u6210\u529f")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u6635\u79f0\u6210\u529f", 0));
        }
        this.nameAct.finish();
        // This is the same event code 26 that TeamAnnouncementCallback posts, not the code-27
        // ErrorInfo that TeamGroupNameCallback sends.
        AppHelpers.postCustomEvent(26, EventBus.getDefault());
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int i) {
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u6635\u79f0\u5931\u8d25")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u6635\u79f0\u5931\u8d25", 0));
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable e) {
        UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
        if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u4fee\u6539\u6635\u79f0\u5f02\u5e38")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u4fee\u6539\u6635\u79f0\u5f02\u5e38", 0));
        }
    }
}
