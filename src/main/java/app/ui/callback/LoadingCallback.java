/*
 * Adds load start and load finish signals to the LoadingView contract it extends.
 */
package app.ui.callback;

import app.base.web.callback.LoadingView;

/**
 * description：加载回调
 */
public interface LoadingCallback extends LoadingView {

    void onLoadStart();

    void onLoadFinish();
}
