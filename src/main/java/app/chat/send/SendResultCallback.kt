/*
 * Handles the SDK result of a sent message. On success it records a send for the session and may
 * scroll the list. Two failure codes mark the message with an extension tag and report it to the
 * listener.
 */
package app.chat.send

import androidx.recyclerview.widget.LinearLayoutManager
import com.braravel.potato.bd.user.imchat.UserChatUtils
import com.braravel.potato.mvp.controller.im.ChatDataController
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.base.BaseApplication
import app.chat.notify.ImMsgViewHolder
import app.helper.ChatHelper

class SendResultCallback(
    private val message: IMMessage,
    private val holder: ImMsgViewHolder?,
    private val controller: ChatDataController?,
    private val listener: MessageSendListener?
) :
    RequestCallback<Void?> {
    override fun onSuccess(aVoid: Void?) {
        val utils =
            UserChatUtils.Companion.getUtils(BaseApplication.appContext)
        utils.saveSendReceiveNumber(message.sessionId, true)
        if (holder != null) {
            val layoutManager = controller?.recyclerView?.getLayoutManager()
            if (layoutManager is LinearLayoutManager) {
                val i = layoutManager.findLastVisibleItemPosition()
                // Scrolls only when the sent message's row was the last visible one, so a user
                // reading older messages is not moved.
                if (holder.getLayoutPosition() == i) {
                    controller?.scrollToEnd()
                }
            }
        }
    }

    override fun onFailed(i: Int) {
        // 423 maps to CHAT_FRIEND_FROZEN_MINE and 7101 to CHAT_FRIEND_BLACK; any other code yields
        // null and nothing is reported.
        val failMsg: IMMessage? = when (i) {
            423 -> {
                ChatHelper.markFailedWithExtension(
                    message, "CHAT_FRIEND_FROZEN_MINE", true
                )
                message
            }
            7101 -> {
                ChatHelper.markFailedWithExtension(message, "CHAT_FRIEND_BLACK", true)
                message
            }
            else -> null
        }
        if (failMsg == null) return
        // A failure is reported only when there is a row to update.
        if (holder != null) {
            listener?.sendFail(holder,failMsg)
        }
    }

    override fun onException(throwable: Throwable?) {

    }
}
