package app.ui.callback.vipcoin;

import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;

/**
 * description：vip回调
 */
public interface VipCoinCallback {

    /**
     * This takes the same CoinVipBean type as VipCallback, but the two interfaces are unrelated.
     */
    void onVipCoinLoaded(CoinVipBean mode);
}
