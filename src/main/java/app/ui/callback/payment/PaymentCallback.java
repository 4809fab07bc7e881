/*
 * Reports the chosen PayEnumMode together with an untyped Object of parameters.
 */
package app.ui.callback.payment;

import com.braravel.potato.mvp.mode.userother.PayEnumMode;

/**
 * description：支付回调
 */
public interface PaymentCallback {

    void onPayModeSelected(PayEnumMode mode, Object params);
}
