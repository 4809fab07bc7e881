/*
 * Keeps the activity, payment and SDK callback for one payment flow. payment and sdkConfig are
 * static, so each new instance replaces them for every user of the class.
 */
package unnamed;

import android.app.Activity;

import app.common.sdk.util.StringUtils;
import app.pay.sdk.core.Callback;

import com.chinapnr.android.adapay.bean.Payment;

public class PaymentContext {
    public Activity activity;
    public static Payment payment;
    public static Callback sdkConfig;

    public PaymentContext(Activity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
        this.sdkConfig = StringUtils.callback;
    }

    public static void reportEvent(String eventKey, String memo) {
        // Nothing is done when no SDK callback was configured.
        if (sdkConfig == null) return;
        payment.getId();
        payment.getOrder_no();
        payment.getPay_amt();
    }
}
