/*
 * Forwards all three outcomes of a team quiet request to the presenter's drawerListener, tagged
 * QUIETEAM. No event is posted.
 */
package app.team.detail;

import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;
import com.netease.nimlib.sdk.RequestCallback;

import kotlin.jvm.internal.Intrinsics;

public final class QuietTeamCallback implements RequestCallback<Void> {
    public final TeamInfoPresenter presenter;

    public QuietTeamCallback(TeamInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
        // A null exception makes this check throw before anything is forwarded.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.presenter.drawerListener.onException(DrawerOpTypeMode.QUIETEAM, exception);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
        this.presenter.drawerListener.onFailed(DrawerOpTypeMode.QUIETEAM, code);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Void param) {
        // Success carries the null Void result with fixed extra arguments null and 0.
        this.presenter.drawerListener.onSuccess(DrawerOpTypeMode.QUIETEAM, param, null, 0);
    }
}
