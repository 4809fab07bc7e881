/*
 * Callback for an action request on one dynamic. The response body is ignored. Success is
 * announced by posting a DynamicActionBean on the default EventBus, carrying the stored mode, its
 * list position and code 10, so subscribers can update that entry.
 */
package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import org.greenrobot.eventbus.EventBus;

public final class DynamicActionPresenter extends BaseHttpCallback<String> {

    public final int position;
    public final DynamicMode dynamicMode;

    public DynamicActionPresenter( LoadingView listener,  DynamicMode dynamicMode, int position) {
        super(listener, 0, null, 6);
        this.dynamicMode = dynamicMode;
        this.position = position;
    }
    @Override
    public void onSuccessData(String data, int code) {
        EventBus.getDefault().post(new DynamicActionBean(this.dynamicMode, this.position, 10));
    }
}
