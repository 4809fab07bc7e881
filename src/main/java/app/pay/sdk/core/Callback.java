package app.pay.sdk.core;

/**
 * The Adapay result callback that PayResultHandler installs before a payment. The payment classes
 * only check whether one is set.
 */
public interface Callback {
}
