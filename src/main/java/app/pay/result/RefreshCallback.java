/*
 * Tells the notice view that a load finished; the same view is also given to the base class as its
 * loading view.
 */
package app.pay.result;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.notice.NoticeLoadCallback;

public final class RefreshCallback extends BaseHttpCallback {
    public final NoticeLoadCallback view;

    public RefreshCallback(NoticeLoadCallback noticeLoadCallback) {
        super(noticeLoadCallback, 0, null, 6);
        this.view = noticeLoadCallback;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        this.view.onNoticeLoaded();
    }
}
