/*
 * Adds a no-argument refresh-done signal to the LoadingView contract.
 */
package app.ui.callback.refresh;

import app.base.web.callback.LoadingView;

/**
 * description：刷新回调
 */
public interface RefreshDoneCallback extends LoadingView {

    void onRefreshDone();
}
