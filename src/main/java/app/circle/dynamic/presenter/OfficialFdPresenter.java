/*
 * Passes a non-null OfficialFdMode response to OfficialFdCallback, and a null body is dropped.
 * showToast is overridden to do nothing, so messages routed there produce no visible text.
 */
package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.OfficialFdMode;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.circle.OfficialFdCallback;
import kotlin.jvm.internal.Intrinsics;

public final class OfficialFdPresenter extends BaseHttpCallback<OfficialFdMode> {

    public final OfficialFdCallback officialListener;

    public OfficialFdPresenter( OfficialFdCallback officialListener) {
        super((LoadingView)null, 0, (String)null, 7);
        this.officialListener = officialListener;
    }

    @Override
    public void onSuccessData(OfficialFdMode data, int code) {
        if(data != null) {
            this.officialListener.onOfficialFdLoaded(data);
        }

    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
    }
}
