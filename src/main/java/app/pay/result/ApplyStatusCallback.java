/*
 * Handles the reply to an accept-or-reject action on one notice entry. On success it writes a
 * status code into the entry in the adapter's backing list, then asks the adapter to redraw that
 * row's action state. The view holder supplies the row position and the adapter owns the list, so
 * both must still refer to the same data when the reply arrives.
 */
package app.pay.result;

import com.braravel.potato.mvp.mode.user.NoticeApplyMode;

import app.adapter.base.BaseViewHolder;
import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.ui.adapter.NoticeApplyAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyStatusCallback extends BaseHttpCallback {
    public final boolean accept;
    public final NoticeApplyAdapter adapterHolder;
    public final BaseViewHolder<NoticeApplyMode> dataController;

    public ApplyStatusCallback(LoadingView loadingView, BaseViewHolder<NoticeApplyMode> baseViewHolder, NoticeApplyAdapter noticeApplyAdapter, boolean z) {
        super(loadingView, 0, null, 6);
        this.dataController = baseViewHolder;
        this.adapterHolder = noticeApplyAdapter;
        this.accept = z;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        int dataPosition = this.dataController.getDataPosition();
        boolean z = true;
        // The holder's position can be negative (for example -1) or past the end by the time the
        // reply arrives, so it is checked against the adapter's current count before indexing; an
        // out-of-range position makes the reply do nothing.
        if (dataPosition < 0 || dataPosition >= this.adapterHolder.dataController.getCount()) {
            z = false;
        }
        if (z) {
            // Accepting stores status 2 and rejecting stores 1; the entry is then read again so
            // updateActionState receives the changed object.
            this.adapterHolder.dataController.datas.get(dataPosition).setStatus(this.accept ? 2 : 1);
            NoticeApplyAdapter noticeApplyAdapter = this.adapterHolder;
            BaseViewHolder<NoticeApplyMode> baseViewHolder = this.dataController;
            NoticeApplyMode noticeApplyMode = noticeApplyAdapter.dataController.datas.get(dataPosition);
            Intrinsics.checkNotNullExpressionValue(noticeApplyMode, "adapter.dataController.datas[position]");
            noticeApplyAdapter.updateActionState(baseViewHolder, noticeApplyMode);
        }
    }
}
