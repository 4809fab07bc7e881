/*
 * Reports an int selector, a string key and an int list position.
 */
package app.ui.callback.coin;

/**
 * description：项目回调
 */
public interface ActionCallback {

    void onAction(int which, String key, int position);
}
