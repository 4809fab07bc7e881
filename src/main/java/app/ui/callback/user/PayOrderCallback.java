/*
 * Reports a pay order in one call: order id, pay mode, parameters, list position, success flag and
 * a detail object.
 */
package app.ui.callback.user;

import com.braravel.potato.mvp.mode.userother.PayEnumMode;

/**
 * description：支付订单回调
 */
public interface PayOrderCallback {

    void onPayOrder(Long orderId, PayEnumMode mode, Object params, int position, boolean success, Object indicatorDetail);
}
