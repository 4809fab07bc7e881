package app.ui.callback.coin.vip;

import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;

/**
 * description：vip支付回调
 */
public interface VipPayCallback extends VipCallback {

    /**
     * Implementers also inherit onVipLoaded from VipCallback and must provide it.
     */
    void onVipPayStart(Long orderId, PayEnumMode mode, Object params, String transactionId);

    /**
     * The argument order differs from onVipPayStart, because mode comes first here.
     */
    void onVipPayResult(PayEnumMode mode, Object indicatorDetail, Long orderId, String transactionId);

    /**
     * Too few coins: the server sent the coin prices instead. Most listeners put them straight
     * into their recharge sheet; VipAct says first that the coins are short.
     */
    default void showPrices(CoinVipBean prices) {
        onVipLoaded(prices);
    }
}
