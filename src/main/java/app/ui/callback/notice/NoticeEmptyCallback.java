/*
 * Adds a no-argument empty-notice signal to the LoadingView contract.
 */
package app.ui.callback.notice;

import app.base.web.callback.LoadingView;

/**
 * description：通知回调
 */
public interface NoticeEmptyCallback extends LoadingView {

    void onNoticeEmpty();
}
