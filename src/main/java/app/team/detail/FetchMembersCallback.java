/*
 * First step of loading a team's member list. On success it collects the account of each non-null
 * member and asks the IM UserService for their profiles. The presenter and the original member
 * list are passed to MemberFetchCallback, which pairs profiles with members. Failures and
 * exceptions are ignored, so the displayed list stays as it was.
 */
package app.team.detail;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FetchMembersCallback implements RequestCallback<List<TeamMember>> {
    public final TeamInfoPresenter presenter;

    public FetchMembersCallback(TeamInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(List<TeamMember> teamMembers) {
        Intrinsics.checkNotNullParameter(teamMembers, "teamMembers");
        TeamInfoPresenter teamInfoPresenter = this.presenter;
        Objects.requireNonNull(teamInfoPresenter);
        ArrayList<String> accounts = new ArrayList<>();
        for (TeamMember member : teamMembers) {
            if (member != null) {
                // Null entries are skipped here, but the list handed on below is the original one,
                // nulls included.
                accounts.add(member.getAccount());
            }
        }
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new MemberFetchCallback(teamInfoPresenter, teamMembers));
    }
}
