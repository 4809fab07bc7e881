/*
 * Runnable that hands an order string to PayTask.payV2 for the given activity; the returned result
 * is only null-checked, never read or passed on.
 */
package app.pay.result;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import kotlin.jvm.internal.Intrinsics;

public final class AlipayPayTask implements Runnable {
    public final Activity activity;
    public final String orderInfo;

    @Override
    public final void run() {
        Activity act = activity;
        String info = this.orderInfo;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(info, "$orderInfo");
        // A null result from payV2 throws here through the Kotlin intrinsic instead of being
        // returned.
        Intrinsics.checkNotNullExpressionValue(new PayTask(act).payV2(info, true), "alipay.payV2(orderInfo, true)");
    }

    public AlipayPayTask(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
}
