/*
 * Loads a single dynamic and forwards it to the optional DynamicCallback. It also broadcasts the
 * dynamic as an EventBus event with position -1 and code 14.
 */
package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.circle.DynamicCallback;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class DynamicDetailPresenter extends BaseHttpCallback<DynamicMode> {

    public final DynamicCallback dynamicListener;

    public DynamicDetailPresenter( DynamicCallback dynamicListener) {
        super((LoadingView)null, 0, (String)null, 7);
        this.dynamicListener = dynamicListener;
    }

    @Override
    public void onSuccessData(DynamicMode data, int code) {
        if(data == null) {
            this.showToast("\u6570\u636e\u5f02\u5e38");
        } else {
            DynamicCallback dynamiccallback;
            if((dynamiccallback = this.dynamicListener) != null) {
                dynamiccallback.onDynamicLoaded(data);
            }

            EventBus.getDefault().post(new DynamicActionBean(data, -1, 14));
        }

    }

    /**
     * Overridden so that no text is shown. The listener receives null instead, and this is also
     * how a null response body reaches it through onSuccessData.
     */
    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        if(this.dynamicListener != null) {
            this.dynamicListener.onDynamicLoaded((DynamicMode) null);
        }

    }
}
