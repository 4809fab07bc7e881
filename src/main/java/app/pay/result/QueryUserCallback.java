/*
 * Looks up another user from a request. When a user is returned it switches the toggle on and
 * opens that user's profile screen with the id, IM user id and full record. A null reply or any
 * error switches the toggle off.
 */
package app.pay.result;

import android.content.Context;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.coin.ToggleCallback;
import kotlin.jvm.internal.Intrinsics;

public final class QueryUserCallback extends BaseHttpCallback<QueryUserMode> {
    public final Context context;
    public final ToggleCallback view;

    public QueryUserCallback(ToggleCallback toggleCallback, Context context2) {
        super(null, 0, null, 7);
        this.view = toggleCallback;
        this.context = context2;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(QueryUserMode obj, int i) {
        QueryUserMode queryUserMode = (QueryUserMode) obj;
        if (queryUserMode != null) {
            this.view.onToggle(true);
            InfoOtherAct.start(this.context, queryUserMode.getId(), queryUserMode.getImUserId(), queryUserMode);
            return;
        }
        // Sent through showToast so that missing data shares the error path and resets the toggle.
        showToast("数据异常");
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The text is never shown; only the toggle state changes.
        this.view.onToggle(false);
    }
}
