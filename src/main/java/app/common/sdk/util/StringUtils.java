package app.common.sdk.util;

import app.pay.sdk.core.Callback;

/**
 * The Adapay settings that PayResultHandler sets before each payment and the payment classes read.
 */
public final class StringUtils {
    public static Callback callback;
    /** Seconds the result is polled; PaymentPoller takes 120 for anything outside 1 to 120. */
    public static int queryTimeout;
}
