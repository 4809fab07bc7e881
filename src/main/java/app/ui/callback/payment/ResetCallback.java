/*
 * One no-argument method tells the implementer to reset.
 */
package app.ui.callback.payment;

/**
 * description：重置回调
 */
public interface ResetCallback {

    void onReset();
}
