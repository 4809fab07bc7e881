/*
 * Extends LoadingView with one method that delivers loaded comparison data as a
 * FeatsComparisonBean.
 */
package app.ui.callback.user;

import app.base.web.callback.LoadingView;

import com.braravel.potato.mvp.mode.userother.FeatsComparisonBean;

/**
 * description：数据回调
 */
public interface FeatsComparisonCallback extends LoadingView {

    void onFeatsComparisonLoaded(FeatsComparisonBean mode);
}
