/*
 * Reports the result of a mute request to the presenter's drawerListener, tagged MUTE. Success
 * also posts custom event 26 on the default EventBus. Exceptions are ignored.
 */
package app.team.detail;

import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;
import com.netease.nimlib.sdk.RequestCallback;

import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class MuteCallback implements RequestCallback<Void> {
    public final TeamInfoPresenter presenter;

    public MuteCallback(TeamInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
        // The failure code is forwarded unchanged, and no event is posted.
        this.presenter.drawerListener.onFailed(DrawerOpTypeMode.MUTE, code);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Void param) {
        this.presenter.drawerListener.onSuccess(DrawerOpTypeMode.MUTE, param, null, 0);
        // The event is posted only after the listener has been told of success.
        AppHelpers.postCustomEvent(26, EventBus.getDefault());
    }
}
