/*
 * Receives a number through separate count-up and count-down notifications.
 */
package app.ui.chat;

public interface CountCallback {
    void onCountUp(int num);

    void onCountDown(int num);
}
