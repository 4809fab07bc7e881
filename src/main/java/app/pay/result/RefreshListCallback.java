/*
 * Tells the notice view to show its empty state after a successful request; the same view is also
 * given to the base class as its loading view.
 */
package app.pay.result;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.notice.NoticeEmptyCallback;

public final class RefreshListCallback extends BaseHttpCallback {
    public final NoticeEmptyCallback view;

    public RefreshListCallback(NoticeEmptyCallback noticeEmptyCallback) {
        super(noticeEmptyCallback, 0, null, 6);
        this.view = noticeEmptyCallback;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        this.view.onNoticeEmpty();
    }
}
