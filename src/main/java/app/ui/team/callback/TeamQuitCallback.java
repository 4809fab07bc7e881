/*
 * SDK callback for leaving a team from TeamSettingAct. Success, failure and exception each post
 * their own short message through AppHelpers.postTeamTask on a main-looper Handler. Unlike
 * TeamQuitChatCallback, it neither finishes any screen nor posts an EventBus event.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.im.team.TeamSettingAct;
import com.netease.nimlib.sdk.RequestCallback;

import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class TeamQuitCallback implements RequestCallback {
    public final TeamSettingAct settingAct;

    public TeamQuitCallback(TeamSettingAct teamSettingAct) {
        this.settingAct = teamSettingAct;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Object param) {
        // The Void result carries nothing to read.
        Void result = (Void) param;
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u6210\u529f")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u6210\u529f", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int i) {
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u5931\u8d25")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u5931\u8d25", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
        // The exception must be non-null; a null throwable makes this check throw before any
        // message is posted.
        Intrinsics.checkNotNullParameter(exception, "exception");
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u5f02\u5e38")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u5f02\u5e38", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
