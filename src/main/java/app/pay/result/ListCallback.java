/*
 * Passes a user list from the server to a UserListCallback. A null body or a null list is treated
 * like an error. Every toast message is replaced by delivering an empty list, so the receiver gets
 * an empty list instead of the message.
 */
package app.pay.result;

import com.braravel.potato.mvp.mode.tool.ListMode;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.user.UserListCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ListCallback extends BaseHttpCallback<ListMode<com.braravel.potato.bd.user.mail.QueryUserMode>> {
    public final UserListCallback adapter;

    @Override
    public void onSuccessData(ListMode<com.braravel.potato.bd.user.mail.QueryUserMode> data, int code) {
        ListMode mode = (ListMode) data;
        // Sending the missing list through showToast means the adapter sees an empty list, not the
        // tip text.
        if ((mode != null ? mode.getList() : null) == null) {
            showToast("数据异常");
        } else {
            UserListCallback callback = this.adapter;
            List list = mode.getList();
            Intrinsics.checkNotNullExpressionValue(list, "data.list");
            callback.onUserListLoaded(list);
        }
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.adapter.onUserListLoaded(new ArrayList<>()); // Empty list
    }

    public ListCallback(UserListCallback adapter) {
        super(null, 0, null, 7);
        this.adapter = adapter;
    }
}
