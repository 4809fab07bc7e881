/*
 * Adds a no-argument loaded signal, carrying no data, to the LoadingView contract.
 */
package app.ui.callback.notice;

import app.base.web.callback.LoadingView;

/**
 * description：数据加载回调
 */
public interface NoticeLoadCallback extends LoadingView {

    void onNoticeLoaded();
}
