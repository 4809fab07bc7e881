/*
 * Reports a payment outcome: pay mode, int status, order id, trade info and a detail object.
 */
package app.ui.callback.user;

import com.braravel.potato.mvp.mode.userother.PayEnumMode;

/**
 * description：支付结果回调
 */
public interface PayResultCallback {

    void onPayResult(PayEnumMode mode, int status, Long orderId, String tradeInfo, Object indicatorDetail);
}
