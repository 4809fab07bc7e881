/*
 * Delivers CoinVipBean data; VipPayCallback extends it, and its default showPrices forwards here.
 */
package app.ui.callback.coin.vip;

import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;

/**
 * description：vip回调
 */
public interface VipCallback {

    void onVipLoaded(CoinVipBean data);
}
