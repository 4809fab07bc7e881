/*
 * Turns the feats-comparison HTTP result into UI callback calls: a non-null bean goes to
 * onFeatsComparisonLoaded, and a null bean or any toast request becomes showError, with the
 * message text dropped.
 */
package app.user.action;

import com.braravel.potato.mvp.mode.userother.FeatsComparisonBean;

import app.net.callback.BaseHttpCallback;

public final class FeatsComparisonCallback extends BaseHttpCallback<FeatsComparisonBean> {
  public final app.ui.callback.user.FeatsComparisonCallback callback;

  public FeatsComparisonCallback(app.ui.callback.user.FeatsComparisonCallback feats) {
    this.callback = feats;
  }

  @Override
  public void onSuccessData(FeatsComparisonBean obj, int responseType) {
    FeatsComparisonBean bean = (FeatsComparisonBean) obj;
    if (bean == null) {
      showToast("数据异常");
    } else {
      this.callback.onFeatsComparisonLoaded(bean);
    }
  }

  @Override
  public void showToast(String str) {
    this.callback.showError();
  }
}
