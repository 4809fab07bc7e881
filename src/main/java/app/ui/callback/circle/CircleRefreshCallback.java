/*
 * A single no-argument method asks the implementer to refresh.
 */
package app.ui.callback.circle;

/**
 * description：刷新回调
 */
public interface CircleRefreshCallback {

    void onCircleRefresh();
}
