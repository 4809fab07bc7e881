/*
 * Callbacks for sending an IMMessage: start, failure tied to an ImMsgViewHolder, and restart tied
 * to a BaseViewHolder of ChatMessage.
 */
package app.chat.send;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.adapter.base.BaseViewHolder;
import app.chat.notify.ImMsgViewHolder;
import app.model.chat.ChatMessage;

public interface MessageSendListener {
    void reStartSend(BaseViewHolder<ChatMessage> viewHolder, IMMessage imMessage);

    void sendFail(ImMsgViewHolder baseViewHolder, IMMessage
            imMessage);

    void startSend(IMMessage imMessage);

}
