/*
 * Extends LoadingView with one method that delivers loaded VIP prices as a PricesVipMode.
 */
package app.ui.callback.coin.vip;

import app.base.web.callback.LoadingView;

import com.braravel.potato.mvp.mode.user.vip.PricesVipMode;

/**
 * description：vip费用回调
 */
public interface VipPricesCallback extends LoadingView {

    void onVipPricesLoaded(PricesVipMode mode);
}
