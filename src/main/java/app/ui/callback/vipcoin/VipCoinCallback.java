package app.ui.callback.vipcoin;

import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;

/**
 * description：vip回调
 */
public interface VipCoinCallback {

    /**
     * The same method as VipCallback's, so VipAct's one onVipLoaded opens the recharge sheet for
     * both; the two interfaces are otherwise unrelated.
     */
    void onVipLoaded(CoinVipBean mode);
}
