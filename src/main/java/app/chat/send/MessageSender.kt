/*
 * Sends an outgoing chat message through the NIM MsgService, sometimes after checking the
 * recipient's profile first. sendChecked picks the route. Person-to-person chats that involve
 * neither side as the service account go through UserInfoCallback, which may block the send. All
 * other messages go straight to sendMessage2. Both routes end with SendResultCallback handling the
 * SDK result.
 */
package app.chat.send

import com.braravel.potato.mvp.controller.im.ChatDataController
import com.braravel.potato.utils.im.ImUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.adapter.base.BaseViewHolder
import app.base.BaseApplication
import app.chat.notify.ImMsgViewHolder
import app.model.chat.ChatMessage
import app.user.login.UserUtils

object MessageSender {
    fun sendChecked(
        controller: ChatDataController?,
        holder: BaseViewHolder<ChatMessage>?,
        message: IMMessage,
        listener: MessageSendListener
    ) {
        val utils =
            UserUtils.getUserUtils(BaseApplication.appContext)

        val loginUser = utils.loginUser
        val serviceImId =  loginUser?.getServiceImId()
        val imUserId = loginUser?.getImUserId()
        // With no logged-in user both ids are null and compare equal, so the message skips the
        // profile check.
        if (message.getSessionType() == SessionTypeEnum.P2P && imUserId != serviceImId && message.sessionId != serviceImId) {
            val toAccount = message.sessionId
            //判断下聊天对象的资料
            ImUtil.getOneUserInfoService(
                toAccount,
                UserInfoCallback(controller, holder, message, listener)
            )
        } else {
            // Only ImMsgViewHolder rows can be sent directly; any other holder drops the message
            // without reporting it.
            if (holder !is ImMsgViewHolder) return
            sendMessage2(
               controller, listener,
                holder, message
            )
        }
    }

    fun sendMessage2(
        controller: ChatDataController?,
        listener: MessageSendListener,
        holder: ImMsgViewHolder?, message: IMMessage?
    ) {
        if (message == null) {
            return
        }
        NIMClient.getService(
            MsgService::class.java
        )
            .sendMessage(message, false)
            .setCallback(
                SendResultCallback(message, holder, controller, listener)
            )
    }
}
