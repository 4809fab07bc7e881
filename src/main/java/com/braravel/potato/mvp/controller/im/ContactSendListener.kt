/*
 * Called with the chat partner's user info after a business-card accept or decline. If the info's
 * extension map holds an Int userId, that id is posted with sendStatus to the send-contact
 * endpoint. For a business-card message, sendContactFlag is then stored under CHAT_SEND_CONTACT,
 * the message is saved and its row is redrawn.
 */
package com.braravel.potato.mvp.controller.im

import app.ui.chat.ImUserCallback
import app.chat.bubble.GroupDrawerPresenter
import app.model.chat.ChatMessage
import app.net.ApiClient
import app.adapter.base.BaseViewHolder
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 聊天界面发送联系人操作
 */
class ContactSendListener(private val sendStatus: Int,
                          private val message: IMMessage, private val sendContactFlag:Int,
                          private val controller: ChatDataController,private val holder: BaseViewHolder<ChatMessage>)
    : ImUserCallback {
    override fun onImUserSuc(info: NimUserInfo?) {

        val extensionMap = info?.extensionMap?:HashMap()
        // A null info, a missing userId or a value that is not an Int skips both the request and
        // the marking.
        if (extensionMap["userId"] is Int) {

            val post = JSONObject()
            post["targetUserId"] = extensionMap["userId"] as Int
            post["status"] = sendStatus
            ApiClient.instance.post("https://server.example/potato/userOperation/sendContact", post, null, GroupDrawerPresenter(), false)
            if (message.attachment is BusinessCardAttachment) {
                // The new map replaces localExtension outright, so earlier keys such as
                // CHAT_AUDIO_READ are not carried over.
                val localExtension = HashMap<String,Any>()
                localExtension["CHAT_SEND_CONTACT"] = sendContactFlag
                message?.localExtension = localExtension
                NIMClient.getService(MsgService::class.java).updateIMMessage(message!!)
                // The adapter index is the header count plus holder.dataPosition.
                controller.adapter.notifyItemChanged(controller.adapter.dataController.getHeadCount() + holder.dataPosition)
            }
        }
    }
}
