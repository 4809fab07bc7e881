/*
 * Callback for the quit-team operation, delivered through ResultCallback together with a
 * DrawerOpTypeMode. On success it posts a short message and posts custom event 25 on the default
 * EventBus. It then finishes ChatAct through ActivityStackKt, and finally finishes TeamSettingAct
 * itself. Failure and exception only post a message.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.im.team.TeamSettingAct;

import app.ui.chat.async.ResultCallback;
import app.util.text.AppHelpers;
import app.util2.ActivityStackKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class TeamQuitChatCallback implements ResultCallback {
    public final TeamSettingAct settingAct;

    public TeamQuitChatCallback(TeamSettingAct teamSettingAct) {
        this.settingAct = teamSettingAct;
    }

    @Override // app.ui.chat.async.ResultCallback
    public void onSuccess(DrawerOpTypeMode drawerOpTypeMode, Object data, String str, int i) {
        Void result = (Void) data;
        // type must be non-null in all three methods; Intrinsics throws before any work is done.
        Intrinsics.checkNotNullParameter(drawerOpTypeMode, "type");
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u6210\u529f")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u6210\u529f", 0, new Handler(Looper.getMainLooper()));
        }
        // Order: event 25 goes out before any screen closes, and ChatAct is finished before this
        // settings activity.
        AppHelpers.postCustomEvent(25, EventBus.getDefault());
        ActivityStackKt activityStack = ActivityStackKt.instance;
        ActivityStackKt.finishActivity(ChatAct.class);
        this.settingAct.finish();
    }

    @Override // app.ui.chat.async.ResultCallback
    public void onFailed(DrawerOpTypeMode drawerOpTypeMode, int i) {
        // Beyond this null check, neither type nor the failure code i is used.
        Intrinsics.checkNotNullParameter(drawerOpTypeMode, "type");
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u5931\u8d25")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u5931\u8d25", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override // app.ui.chat.async.ResultCallback
    public void onException(DrawerOpTypeMode drawerOpTypeMode, Throwable e) {
        Intrinsics.checkNotNullParameter(drawerOpTypeMode, "type");
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u9000\u51fa\u7fa4\u804a\u5f02\u5e38")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u9000\u51fa\u7fa4\u804a\u5f02\u5e38", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
