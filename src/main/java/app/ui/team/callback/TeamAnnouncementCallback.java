/*
 * Result callback for a team announcement update made from TeamAnnouncementAct. On success it
 * posts a short message, finishes the activity and posts custom event 26 on the default EventBus
 * through AppHelpers.postCustomEvent. Failure and exception each post only their own short message
 * and leave the screen open.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.im.team.TeamAnnouncementAct;
import com.netease.nimlib.sdk.RequestCallback;

import app.util.text.AppHelpers;
import app.util2.ToastRunnable;

import org.greenrobot.eventbus.EventBus;

public final class TeamAnnouncementCallback implements RequestCallback<Void> {
    public final TeamAnnouncementAct announcementAct;

    public TeamAnnouncementCallback(TeamAnnouncementAct teamAnnouncementAct) {
        this.announcementAct = teamAnnouncementAct;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Void result) {
        // The message is posted to the main looper rather than shown at once, so it runs after
        // finish() and the event below.
        TeamAnnouncementAct teamAnnouncementAct = this.announcementAct;
        if (teamAnnouncementAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u516c\u544a\u6210\u529f")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(teamAnnouncementAct, "\u4fee\u6539\u7fa4\u516c\u544a\u6210\u529f", 0));
        }
        this.announcementAct.finish();
        // TeamNameCallback sends the same event code 26 on its own success.
        AppHelpers.postCustomEvent(26, EventBus.getDefault());
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int i) {
        TeamAnnouncementAct teamAnnouncementAct = this.announcementAct;
        if (teamAnnouncementAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u516c\u544a\u5931\u8d25")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(teamAnnouncementAct, "\u4fee\u6539\u7fa4\u516c\u544a\u5931\u8d25", 0));
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable e) {
        TeamAnnouncementAct teamAnnouncementAct = this.announcementAct;
        if (teamAnnouncementAct != null && !TextUtils.isEmpty("\u4fee\u6539\u7fa4\u516c\u544a\u5f02\u5e38")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(teamAnnouncementAct, "\u4fee\u6539\u7fa4\u516c\u544a\u5f02\u5e38", 0));
        }
    }
}
