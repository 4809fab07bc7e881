/*
 * Passes loaded VIP price data to the view after signalling that the load succeeded, and turns any
 * error into the view's error state.
 */
package app.pay.result;

import com.braravel.potato.mvp.mode.user.vip.PricesVipMode;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.coin.vip.VipPricesCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PricesVipCallback extends BaseHttpCallback<PricesVipMode> {
    public final VipPricesCallback view;

    public PricesVipCallback(VipPricesCallback vipPricesCallback) {
        super(null, 0, null, 7);
        this.view = vipPricesCallback;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(PricesVipMode obj, int i) {
        PricesVipMode pricesVipMode = (PricesVipMode) obj;
        // loadSuc runs before the data is handed over, even when the reply is null, so
        // onVipPricesLoaded can receive null.
        this.view.loadSuc();
        this.view.onVipPricesLoaded(pricesVipMode);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The message text is discarded; the view shows its own error state instead.
        this.view.showError();
    }
}
