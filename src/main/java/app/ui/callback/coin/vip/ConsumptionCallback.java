/*
 * Delivers loaded coin consumption data as a CoinConsumptionBean.
 */
package app.ui.callback.coin.vip;

import com.braravel.potato.mvp.mode.user.coin.CoinConsumptionBean;

/**
 * description：消费回调
 */
public interface ConsumptionCallback {

    void onConsumptionLoaded(CoinConsumptionBean data);
}
