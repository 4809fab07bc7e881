/*
 * Passes a server list of users to a UserListCallback. A null response or list is turned into an
 * empty list, so the listener still gets a call.
 */
package app.chat.bubble;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.user.UserListCallback;

public final class MailListTask extends BaseHttpCallback<ListMode<QueryUserMode>> {

    public final UserListCallback listener;

    public MailListTask(UserListCallback userListCallback) {
        super(null, 0, null, 7);
        this.listener = userListCallback;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        // The text is not shown as a toast; instead the listener is told of an empty list.
        this.listener.onUserListLoaded(new ArrayList<>());
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(ListMode<QueryUserMode> listMode, int code) {
        // A null response or null list goes through showToast, which reports an empty list.
        if ((listMode == null ? null : listMode.getList()) != null) {
            List list = listMode.getList();
            this.listener.onUserListLoaded(list);
            return;
        }
        showToast("数据异常");
    }
}
