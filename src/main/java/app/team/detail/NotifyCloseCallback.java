/*
 * Reports the result of turning off team message notifications to the presenter's drawerListener,
 * tagged NOTIFYAll. Exceptions and failures are logged under "tag" and then forwarded. Success
 * also posts custom event 26 on the default EventBus.
 */
package app.team.detail;

import android.util.Log;

import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;
import com.netease.nimlib.sdk.RequestCallback;

import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class NotifyCloseCallback implements RequestCallback<Void> {
    public final TeamInfoPresenter presenter;

    public NotifyCloseCallback(TeamInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
        String str = "tag";
        Log.e(str, "关闭群消息提醒异常");
        // The exception is passed on as received.
        this.presenter.drawerListener.onException(DrawerOpTypeMode.NOTIFYAll, exception);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
        String str = "tag";
        Log.e(str, "关闭群消息提醒失败");
        // The failure code is forwarded unchanged after logging.
        this.presenter.drawerListener.onFailed(DrawerOpTypeMode.NOTIFYAll, code);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Void param) {
        this.presenter.drawerListener.onSuccess(DrawerOpTypeMode.NOTIFYAll, param, null, 0);
        // The event follows the listener's success call, as in MuteCallback.
        AppHelpers.postCustomEvent(26, EventBus.getDefault());
    }
}
