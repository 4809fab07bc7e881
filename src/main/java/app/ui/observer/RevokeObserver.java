/*
 * Handles a revoke notification from the NIM SDK. It takes the revoked message, deletes it from
 * local chat history through MsgService, and then passes it to ChatHelper.recallMessage. The
 * static instance field holds one shared observer.
 */
package app.ui.observer;

import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.io.Serializable;

import app.helper.ChatHelper;

public final class RevokeObserver implements Observer, Serializable {
    public static final  RevokeObserver instance = new RevokeObserver();

    @Override
    public final void onEvent(Object event) {
        // Assumes the observer is registered for revoke events; any other payload throws
        // ClassCastException.
        final RevokeMsgNotification revoke = (RevokeMsgNotification) event;
        final int homeIndex = MainActivity.HOME_INDEX;
        final IMMessage withdrawMessage = revoke.getMessage();

        MsgService service = NIMClient.getService(MsgService.class);
        service.deleteChattingHistory(withdrawMessage, true);
        ChatHelper.recallMessage(revoke.getMessage(), true);
    }
}
