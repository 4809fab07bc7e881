/*
 * Callback that receives the new integer state each time the reporting code signals a change.
 */
package app.sdk.state;

public interface StateListener {
    void onStateChanged(int state);
}
