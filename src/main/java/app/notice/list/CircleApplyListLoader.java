/*
 * Receives one page of notices of CircleApplyMode items over HTTP and passes the list to a
 * ListCallback. On success it first updates the unread badge through ChatHelper with pageIndex and
 * pageArgs, then delivers the list. A missing payload goes through showToast, which this class
 * overrides to deliver an empty list instead of showing the message. Each successful response
 * therefore ends in exactly one onListLoaded call.
 */
package app.notice.list;

import com.braravel.potato.mvp.mode.notice.CircleApplyMode;
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.list.ListCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CircleApplyListLoader extends BaseHttpCallback<ListMode<NoticeFatherMode<CircleApplyMode>>> {
    public final int pageIndex;
    public final Integer[] pageArgs;
    public final ListCallback<NoticeFatherMode<CircleApplyMode>> resultSink;

    public CircleApplyListLoader(int pageIndex, Integer[] pageArgs, ListCallback<NoticeFatherMode<CircleApplyMode>> listCallback) {
        super(null, 0, null, 7);
        this.pageIndex = pageIndex;
        this.pageArgs = pageArgs;
        this.resultSink = listCallback;
    }

    @Override
    public void onSuccessData(ListMode<NoticeFatherMode<CircleApplyMode>> obj, int code) {
        ListMode<NoticeFatherMode<CircleApplyMode>> listMode = (ListMode) obj;
        // The badge update runs before the null check, so it happens even when the payload has no
        // list.
        ChatHelper.updateUnreadBadge(this.pageIndex, this.pageArgs);
        if ((listMode == null ? null : listMode.getList()) == null) {
            showToast("数据异常");
            return;
        }
        ListCallback<NoticeFatherMode<CircleApplyMode>> listCallback = this.resultSink;
        List<NoticeFatherMode<CircleApplyMode>> list = listMode.getList();
        Intrinsics.checkNotNullExpressionValue(list, "data.list");
        listCallback.onListLoaded(list);
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.resultSink.onListLoaded(new ArrayList());
    }
}
