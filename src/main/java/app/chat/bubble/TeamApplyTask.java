/*
 * After the server accepts a decision on a team join request, applies the same decision to the NIM
 * team. Acceptance calls passApply; refusal calls rejectApply with an empty reason. The empty
 * showToast means this task never displays a toast.
 */
package app.chat.bubble;

import app.net.callback.BaseHttpCallback;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

public final class TeamApplyTask extends BaseHttpCallback<String> {
    public final boolean agreed;

    public final QueryUserMode queryUser;

    public final String teamId;

    public TeamApplyTask(boolean agreed, String teamId, QueryUserMode queryUserMode) {
        super(null, 0, null, 7);
        this.agreed = agreed;
        this.teamId = teamId;
        this.queryUser = queryUserMode;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String data, int code) {
        if (this.agreed) {
            TeamService teamService = NIMClient.getService(TeamService.class);
            String str2 = this.teamId;
            String obj = this.queryUser.getImUserId().toString();
            teamService.passApply(str2, obj);
            return;
        }
        NIMClient.getService(TeamService.class).rejectApply(this.teamId, this.queryUser.getImUserId().toString(), "");
    }
}
