/*
 * A single no-argument method asks the implementer to load again.
 */
package app.ui.callback;

/**
 * description：重新加载回调
 */
public interface ReloadCallback {

    void onReload();
}
