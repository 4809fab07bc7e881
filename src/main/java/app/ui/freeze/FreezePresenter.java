/*
 * HTTP callback for the freeze request: a non-null reply is handed to the freeze view, and a null
 * reply makes it show its error state.
 */
package app.ui.freeze;

import com.braravel.potato.mvp.mode.freeze.FreezeFartherMode;

import app.ui.freeze2.FreezeListener;
import app.net.callback.BaseHttpCallback;

public final class FreezePresenter extends BaseHttpCallback<FreezeFartherMode> {

    public final FreezeListener freezeView;

    public FreezePresenter(FreezeListener listener) {
        super(null, 0, null, 7);
        this.freezeView = listener;
    }

    @Override
    public void onSuccessData(FreezeFartherMode o, int errorCode) {
        FreezeFartherMode mode = (FreezeFartherMode) o;
        if (mode == null) {
            showToast("数据异常");
        } else {
            freezeView.onFreeze(mode);
        }
    }

    @Override
    public void showToast(String str) {
        freezeView.showError();
    }
}
