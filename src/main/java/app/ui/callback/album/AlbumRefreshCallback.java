/*
 * Adds a no-argument album refresh signal to the LoadingView contract.
 */
package app.ui.callback.album;

import app.base.web.callback.LoadingView;

/**
 * description：图片刷新回调
 */
public interface AlbumRefreshCallback extends LoadingView {

    void onAlbumRefresh();
}
