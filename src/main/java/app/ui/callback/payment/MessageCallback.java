/*
 * One method hands a message string to the implementer.
 */
package app.ui.callback.payment;

/**
 * description：提示回调
 */
public interface MessageCallback {

    void onMessage(String message);
}
