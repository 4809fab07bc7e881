/*
 * Delivers a paged team list from an HTTP response to a TeamListCallback. A list that is present
 * and non-empty goes straight to onTeamListLoaded. A null response, a null list or an empty list
 * falls through to showToast. That method is overridden to deliver an empty list instead of a
 * message, so the callback always hears back from this path.
 */
package app.chat.bubble;

import com.braravel.potato.mvp.mode.tool.ListMode;
import com.braravel.potato.mvp.mode.user.NewTeamMode;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.user.TeamListCallback;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListModePresenter extends BaseHttpCallback<ListMode<NewTeamMode>> {
    public final TeamListCallback presenter;

    public ListModePresenter(TeamListCallback presenter) {
        super(null, 0, null, 7);
        this.presenter = presenter;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(ListMode<NewTeamMode> data, int type) {
        ListMode mode = (ListMode) data;
        if (mode != null && mode.getList() != null) {
            List<?> list = mode.getList();
            // Only a non-empty list reaches here; for example, zero teams takes the showToast
            // route below.
            if (!(list == null || list.isEmpty())) {
                TeamListCallback teamListCallback = this.presenter;
                List list2 = mode.getList();
                Intrinsics.checkNotNull(list2);
                teamListCallback.onTeamListLoaded(list2);
                return;
            }
        }
        showToast("数据异常");
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The text is only null-checked and never shown; the error becomes an empty list so the
        // receiver can clear its display.
        this.presenter.onTeamListLoaded(new ArrayList());
    }
}
