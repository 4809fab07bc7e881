/*
 * Second step of loading a team's member list. It stores the fetched profiles on the presenter.
 * Each profile is then matched to the team member with the same account, and the account, avatar,
 * team nickname and name are combined into a TeamMemberItem. The resulting list replaces the
 * adapter's data. Failures and exceptions are ignored.
 */
package app.team.detail;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.chat.TeamMemberItem;
import kotlin.jvm.internal.Intrinsics;

public final class MemberFetchCallback implements RequestCallback<List<NimUserInfo>> {
    public final List<TeamMember> members;
    public final TeamInfoPresenter presenter;

    public MemberFetchCallback(TeamInfoPresenter presenter, List<? extends TeamMember> members) {
        this.presenter = presenter;
        this.members = (List<TeamMember>) members;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(List<NimUserInfo> nimUserInfos) {
        // The raw profile list is stored before the emptiness check, so a null or empty result
        // still overwrites selectedMembers.
        this.presenter.selectedMembers = (ArrayList) nimUserInfos;
        // A null or empty result leaves the adapter's list untouched.
        if (nimUserInfos != null && !nimUserInfos.isEmpty()) {
            ArrayList list = new ArrayList();
            Iterator<NimUserInfo> iter = nimUserInfos.iterator();
            while (iter.hasNext()) {
                NimUserInfo item = (NimUserInfo) iter.next();
                for (TeamMember item2 : this.members) {
                    // The first member with an equal account is used. Profiles without a matching
                    // member are dropped, and the order follows the profiles. For example,
                    // profiles [a, b, c] with members [b, a] give items for a and b.
                    if (Intrinsics.areEqual(item.getAccount(), item2.getAccount())) {
                        String account = item.getAccount();
                        // If any of the account, avatar, team nickname or name is null, these
                        // checks throw and the adapter is not updated.
                        Intrinsics.checkNotNullExpressionValue(account, "item.account");
                        String avatar = item.getAvatar();
                        Intrinsics.checkNotNullExpressionValue(avatar, "item.avatar");
                        String teamNick = item2.getTeamNick();
                        Intrinsics.checkNotNullExpressionValue(teamNick, "teamMember.teamNick");
                        String name = item.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "item.name");
                        list.add(new TeamMemberItem(account, avatar, teamNick, name));
                        break;
                    }
                }
            }
            this.presenter.adapter.dataController.setList(list);
        }
    }
}
