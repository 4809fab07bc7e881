/*
 * Loads a list of notice entries, starts an image preload for each entry and hands the list to the
 * view. A null reply or a reply without a list is routed to showToast, which gives the view an
 * empty list instead. The view therefore receives a list, possibly empty, rather than an error
 * text.
 */
package app.pay.result;

import com.braravel.potato.mvp.mode.tool.ListMode;
import com.braravel.potato.mvp.mode.user.NoticeApplyMode;

import java.util.ArrayList;
import java.util.List;

import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.notice.NoticeApplyListCallback;
import kotlin.jvm.internal.Intrinsics;

public final class NoticeListCallback extends BaseHttpCallback<ListMode<NoticeApplyMode>> {
    public final NoticeApplyListCallback noticeView;

    public NoticeListCallback(NoticeApplyListCallback noticeApplyListCallback) {
        super(null, 0, null, 7);
        this.noticeView = noticeApplyListCallback;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(ListMode<NoticeApplyMode> obj, int i) {
        ListMode listMode = (ListMode) obj;
        // A null reply or null list takes the error path; its text is never shown because
        // showToast below discards it.
        if ((listMode != null ? listMode.getList() : null) == null) {
            showToast("数据异常");
            return;
        }
        // Preloading starts for every entry before the view receives the list.
        for (NoticeApplyMode noticeApplyMode : (List<NoticeApplyMode>) listMode.getList()) {
            ChatHelper.preloadImage(noticeApplyMode.getImg());
        }
        NoticeApplyListCallback noticeApplyListCallback = this.noticeView;
        List list = listMode.getList();
        Intrinsics.checkNotNullExpressionValue(list, "data.list");
        noticeApplyListCallback.onNoticeApplyListLoaded(list);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The message is dropped and the view gets a new empty list, so a failed load reaches the
        // view as an empty one.
        this.noticeView.onNoticeApplyListLoaded(new ArrayList<>());
    }
}
