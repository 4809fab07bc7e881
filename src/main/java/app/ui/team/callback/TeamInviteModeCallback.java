/*
 * HTTP callback for changing a team's invite mode. When data arrives successfully it posts a short
 * message through AppHelpers.postTeamTask on a main-looper Handler. Only the success path is
 * overridden here.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.im.team.TeamSettingAct;

import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;

public final class TeamInviteModeCallback extends BaseHttpCallback<String> {
    public final TeamSettingAct settingAct;

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String data, int i) {
        // The response body and the int argument are not used; reaching this method is enough to
        // report success.
        String response = (String) data;
        TeamSettingAct teamSettingAct = this.settingAct;
        if (teamSettingAct != null && !TextUtils.isEmpty("\u4fee\u6539\u9080\u8bf7\u65b9\u5f0f\u6210\u529f")) {
            AppHelpers.postTeamTask(teamSettingAct, "\u4fee\u6539\u9080\u8bf7\u65b9\u5f0f\u6210\u529f", 0, new Handler(Looper.getMainLooper()));
        }
    }

    public TeamInviteModeCallback(TeamSettingAct teamSettingAct) {
        super(null, 0, null, 7);
        this.settingAct = teamSettingAct;
    }
}
