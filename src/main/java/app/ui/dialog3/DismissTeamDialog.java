/*
 * Asks a team owner to confirm that leaving dissolves the team, then calls the IM TeamService to
 * dismiss the team named by teamId. The caller sets teamId and callback before the user confirms.
 * The anonymous RequestCallback forwards exception, failure and success to callback, each tagged
 * with DrawerOpTypeMode.QUIETEAM, and drops them when callback is null.
 */
package app.ui.dialog3;

import android.content.Context;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;

import app.ui.chat.async.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DismissTeamDialog extends BaseConfirmDialog {
    /**
     * Optional: with no callback the dismiss request still runs, but its outcome is not reported.
     */
    public ResultCallback<Void> callback;
    public String teamId;

    public DismissTeamDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        ((TextView) findViewById(R.id.content_tv)).setText("群主退群后群会解散");
    }

    @Override
    public void onConfirm() {
        // teamId is read when the user confirms, so it has to be set before then.
        String teamId = this.teamId;
        RequestCallback rc = new RequestCallback() {
            @Override
            public void onException(Throwable throwable) {
                ResultCallback<Void> resultCallback = DismissTeamDialog.this.callback;
                if (resultCallback != null) {
                    resultCallback.onException(DrawerOpTypeMode.QUIETEAM, throwable);
                }
            }

            @Override
            public void onFailed(int i) {
                ResultCallback<Void> resultCallback = DismissTeamDialog.this.callback;
                if (resultCallback != null) {
                    resultCallback.onFailed(DrawerOpTypeMode.QUIETEAM, i);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Void value = (Void) result;
                ResultCallback<Void> resultCallback = DismissTeamDialog.this.callback;
                if (resultCallback != null) {
                    // Success carries no data, so the last two arguments are passed as null and 0.
                    resultCallback.onSuccess(DrawerOpTypeMode.QUIETEAM, value, null, 0);
                }
            }
        };
        Intrinsics.checkNotNullParameter(rc, "callback");
        ((TeamService) NIMClient.getService(TeamService.class)).dismissTeam(teamId).setCallback(rc);
    }
}
