/*
 * Handles the coin consumption response. A null body shows an error toast, and a present one goes
 * to the ConsumptionCallback given at construction. After either branch it writes the record
 * list's last date, as text, into the static VipPayments.emptyText.
 */
package app.pay.result;

import com.braravel.potato.mvp.mode.user.coin.CoinConsumptionBean;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.coin.vip.ConsumptionCallback;

public final class CoinConsumptionHandler extends BaseHttpCallback<CoinConsumptionBean> {

    public final ConsumptionCallback presenter;

    public CoinConsumptionHandler(ConsumptionCallback consumptionCallback) {
        super(null, 0, null, 7);
        this.presenter = consumptionCallback;
    }

    @Override
    public void onSuccessData(CoinConsumptionBean object, int status) {
        Long l2 = null;
        CoinConsumptionBean data = (CoinConsumptionBean) object;
        if (data == null) {
            showToast("数据异常");
        } else {
            presenter.onConsumptionLoaded(data);
        }
        // This runs after both branches, so the shared static field is overwritten on every
        // response, including one with no data or no record list.
        String str = String.valueOf((data == null || data.getRecordList() == null) ? l2 : data.getRecordList().getLastDate());
        VipPayments.emptyText = str;
    }
}
