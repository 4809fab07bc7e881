/*
 * Extends LoadingView with a selected page position and a scroll distance dx.
 */
package app.ui.callback;

import app.base.web.callback.LoadingView;

/**
 * description：分页回调
 */
public interface PageCallback extends LoadingView {

    void onPageSelected(int position);

    void onPageScrolled(int dx);
}
