package app.pay.result;

import app.pay.sdk.core.Callback;

/**
 * The callback PayResultHandler installs for Adapay payments.
 */
public final class AdapayPayCallback implements Callback {
    public static final AdapayPayCallback INSTANCE = new AdapayPayCallback();
}
