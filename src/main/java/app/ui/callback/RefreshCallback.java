/*
 * Adds a no-argument refresh signal to the LoadingView contract it extends.
 */
package app.ui.callback;

import app.base.web.callback.LoadingView;

/**
 * description：刷新回调
 */
public interface RefreshCallback extends LoadingView {

    void onRefresh();
}
