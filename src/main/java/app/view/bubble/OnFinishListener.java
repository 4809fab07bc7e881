/*
 * Callback with no arguments, invoked when something finishes.
 */
package app.view.bubble;

public interface OnFinishListener {
    void onFinished();
}
