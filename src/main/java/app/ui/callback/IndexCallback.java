/*
 * Implementers react to an action on a primitive int index.
 */
package app.ui.callback;

/**
 * description：项目回调
 */
public interface IndexCallback {

    void onIndexAction(int index);
}
