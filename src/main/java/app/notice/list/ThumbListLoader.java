/*
 * Loads one page of notices of ThumbMode items over HTTP and forwards them to a ListCallback. On
 * success it updates the unread badge through ChatHelper with pageIndex and pageArgs, then
 * delivers the list. When the list is missing it calls showToast, which is overridden here to pass
 * an empty list. The sink is therefore answered once per success, whether or not data arrived.
 */
package app.notice.list;

import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.notice.ThumbMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.list.ListCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbListLoader extends BaseHttpCallback<ListMode<NoticeFatherMode<ThumbMode>>> {
    public final int pageIndex;
    public final Integer[] pageArgs;
    public final ListCallback<NoticeFatherMode<ThumbMode>> resultSink;

    public ThumbListLoader(int pageIndex, Integer[] pageArgs, ListCallback<NoticeFatherMode<ThumbMode>> listCallback) {
        super(null, 0, null, 7);
        this.pageIndex = pageIndex;
        this.pageArgs = pageArgs;
        this.resultSink = listCallback;
    }

    @Override
    public void onSuccessData(ListMode<NoticeFatherMode<ThumbMode>> obj, int code) {
        ListMode<NoticeFatherMode<ThumbMode>> listMode = (ListMode) obj;
        // The badge is updated before the list is validated, so it changes even when no data is
        // delivered.
        ChatHelper.updateUnreadBadge(this.pageIndex, this.pageArgs);
        if ((listMode == null ? null : listMode.getList()) == null) {
            showToast("数据异常");
            return;
        }
        ListCallback<NoticeFatherMode<ThumbMode>> listCallback = this.resultSink;
        List<NoticeFatherMode<ThumbMode>> list = listMode.getList();
        Intrinsics.checkNotNullExpressionValue(list, "data.list");
        listCallback.onListLoaded(list);
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.resultSink.onListLoaded(new ArrayList());
    }
}
