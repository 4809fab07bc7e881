/*
 * A ResultHandler for PaymentResult replies that keeps the poller to notify; ResultHandler casts
 * to this type to reach it.
 */
package unnamed;

import app.pay.sdk.core.net.bean.PaymentResult;

public class PaymentResultHandler extends ResultHandler<PaymentResult> {
    public final PaymentPoller poller;

    public PaymentResultHandler(PaymentPoller poller) {
        this.poller = poller;
    }
}
