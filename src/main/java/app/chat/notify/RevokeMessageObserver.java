/*
 * Reacts to message-revoke notifications for the message bound to one holder. When the revoked
 * uuid matches, it deletes that message from local history and builds a recall message from the
 * revoked one. It then finds the adapter data index for the recall message, stores the recall
 * message at that index and rebinds the holder to it. Notifications for other messages are
 * ignored.
 */
package app.chat.notify;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import app.helper.ChatHelper;
import app.model.chat.ChatMessage;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RevokeMessageObserver implements Observer, Serializable {
    public final ImMsgViewHolder holder;

    public RevokeMessageObserver(ImMsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvent(Object obj) {
        RevokeMsgNotification revokeMsgNotification = (RevokeMsgNotification) obj;
        ImMsgViewHolder imMsgViewHolder = this.holder;
        String uuid = revokeMsgNotification.getMessage().getUuid();
        IMMessage holderMessage = imMsgViewHolder.message;
        if (Intrinsics.areEqual(uuid, holderMessage != null ? holderMessage.getUuid() : null)) {
            // Removes the holder's original message from local chat history before the replacement
            // is built; the boolean is passed unchanged to the SDK call.
            NIMClient.getService(MsgService.class).deleteChattingHistory(imMsgViewHolder.message, true);
            // A null result leaves the holder unchanged after the deletion above.
            IMMessage recallMessage = ChatHelper.recallMessage(revokeMsgNotification.getMessage(), false);
            if (recallMessage != null) {
                String recallUuid = recallMessage.getUuid();
                IMMessage currentMessage = imMsgViewHolder.message;
                int layoutPosition;
                // If the recall message has a different uuid, its position is searched for in the
                // adapter items. An item matches when it holds an IMMessage with that uuid; its
                // index is the position. No match gives -1.
                if (!Intrinsics.areEqual(recallUuid, currentMessage != null ? currentMessage.getUuid() : null)) {
                    // Look the recalled message up among the adapter's items
                    Iterator<ChatMessage> iterator = imMsgViewHolder.adapter.dataController.datas.iterator();
                    int index = 0;
                    while (true) {
                        if (iterator.hasNext()) {
                            Object value = iterator.next().any;
                            if (value instanceof IMMessage && Intrinsics.areEqual(recallUuid, ((IMMessage) value).getUuid())) {
                                layoutPosition = index;
                                break;
                            }
                            index++;
                        } else {
                            layoutPosition = -1;
                            break;
                        }
                    }
                } else {
                    // Same uuid means the recall message takes this holder's row, so the data
                    // index is the layout position minus the adapter's header count. For example,
                    // layout position 5 with 1 header gives index 4.
                    layoutPosition = imMsgViewHolder.getLayoutPosition() - imMsgViewHolder.adapter.dataController.getHeadCount();
                }
                // Stores the recall message at the found index, which is -1 when the search found
                // no match, then rebinds so the holder shows the recall message.
                imMsgViewHolder.setMessageAt(layoutPosition, recallMessage);
                imMsgViewHolder.bind(recallMessage);
            }
        }
    }
}
