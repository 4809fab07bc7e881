/*
 * Implementers react to an action at one primitive int position.
 */
package app.ui.callback;

/**
 * description：位置回调
 */
public interface PositionCallback {

    void onPositionAction(int position);
}
