/*
 * Fills the team header once the team has been fetched. It stores the team on the presenter and
 * writes the name (cut to 20 characters) and the member count. It sets the notification colour and
 * label from the message notify type. The delete-contacts view is shown only to the team's
 * creator. Failures and exceptions are ignored.
 */
package app.team.detail;

import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TeamInfoCallback implements RequestCallback<Team> {
    public final TeamInfoPresenter presenter;

    public TeamInfoCallback(TeamInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Team team) {
        Integer width;
        // The team is stored before any view is touched, so the check of presenter.team below sees
        // this same object.
        this.presenter.team = team;
        String str = null;
        // A null team or null name gives "", so the length check below never sees null.
        String name = (team == null || team.getName() == null) ? "" : team.getName();
        if (name == null) {
            width = null;
        } else {
            width = Integer.valueOf(name.length());
        }
        Intrinsics.checkNotNull(width);
        // A 25-character name becomes its first 20 characters plus "...", 23 in all; a name of
        // exactly 20 is kept as is.
        if (width.intValue() > 20) {
            String substring = name.substring(0, 20);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            name = substring + "...";
        }
        TextView textView = this.presenter.tvTeamName;
        StringBuilder sb = new StringBuilder();
        sb.append((Object) name);
        sb.append('\n');
        // With a null team, StringBuilder appends the text "null" in place of the count.
        sb.append(team == null ? null : Integer.valueOf(team.getMemberCount()));
        sb.append("名");
        textView.setText(sb.toString());
        Team team2 = this.presenter.team;
        // A null team or a null notify type counts as "not All" and takes the first colour and
        // label.
        if ((team2 == null ? null : team2.getMessageNotifyType()) != TeamMessageNotifyTypeEnum.All) {
            this.presenter.imgHeader.setBackgroundResource(R.color.cFF3465);
            this.presenter.tvMemberCount.setText("关闭通知");
        } else {
            this.presenter.imgHeader.setBackgroundResource(R.color.c_00C7FF);
            this.presenter.tvMemberCount.setText("开启通知");
        }
        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        String userId = loginUser != null ? loginUser.getImUserId() : null;
        if (team != null) {
            str = team.getCreator();
        }
        // areEqual is null-safe: when both the creator and the login id are null, they count as
        // equal and the view is shown.
        if (Intrinsics.areEqual(str, userId)) {
            this.presenter.imgDeleteContacts.setVisibility(0);
        } else {
            this.presenter.imgDeleteContacts.setVisibility(8);
        }
    }
}
