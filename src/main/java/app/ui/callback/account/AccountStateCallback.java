/*
 * Two no-argument methods signal an open and a close state change.
 */
package app.ui.callback.account;

/**
 * description：状态回调
 */
public interface AccountStateCallback {

    void onOpen();

    void onClose();
}
