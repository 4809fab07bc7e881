/*
 * Receives a loaded user list and writes it to the local mail store through MailUtils, using the
 * context given at construction.
 */
package app.chat.bubble;

import android.content.Context;

import app.ui.callback.user.UserListCallback;
import app.user.mail.MailUtils;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.util.List;

public final class MailListCallback implements UserListCallback {

    public final Context context;

    public MailListCallback(Context context) {
        this.context = context;
    }

    @Override // app.ui.callback.user.UserListCallback
    public void onUserListLoaded(List<QueryUserMode> list) {
        MailUtils.Companion.getMailUtils(this.context).saveMailList(this.context, list);
    }
}
