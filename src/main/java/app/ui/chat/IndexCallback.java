/*
 * Receives the new integer index through its single onIndexChanged method.
 */
package app.ui.chat;

public interface IndexCallback {
    void onIndexChanged(int index);
}
