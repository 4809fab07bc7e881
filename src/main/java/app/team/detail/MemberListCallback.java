/*
 * Takes a server page of team records and hands its list to a team-list listener. A missing or
 * empty list, and any toast request, give the listener an empty list instead of showing text.
 */
package app.team.detail;

import com.braravel.potato.mvp.mode.tool.ListMode;
import com.braravel.potato.mvp.mode.user.NewTeamMode;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.user.TeamListCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MemberListCallback extends BaseHttpCallback<ListMode<NewTeamMode>> {
    public final TeamListCallback memberListener;

    @Override
    public void onSuccessData(ListMode<NewTeamMode> obj, int i) {
        ListMode listMode = (ListMode) obj;
        List list = listMode != null ? listMode.getList() : null;
        if (list != null) {
            ListMode listMode2 = (ListMode) obj;
            List list2 = listMode2 != null ? listMode2.getList() : null;
            // Only a non-null, non-empty list reaches the listener directly. A null obj, a null
            // list and an empty list all fall through to showToast.
            if (list2 != null && !list2.isEmpty()) {
                TeamListCallback teamListCallback = this.memberListener;
                ListMode listMode3 = (ListMode) obj;
                List list3 = listMode3.getList();
                Intrinsics.checkNotNull(list3);
                teamListCallback.onTeamListLoaded(list3);
                return;
            }
        }
        showToast("数据异常");
    }

    public MemberListCallback(TeamListCallback teamListCallback) {
        super(null, 0, null, 7);
        this.memberListener = teamListCallback;
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.memberListener.onTeamListLoaded(new ArrayList<>());
    }
}
