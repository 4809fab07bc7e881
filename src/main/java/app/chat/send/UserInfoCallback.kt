/*
 * Receives the recipient's profile for a checked send, updates the chat header hint, then decides
 * whether the message may go out. The recipient's extension map carries receive restrictions.
 * These are checked in a fixed order against the logged-in user's flags and friend list. The first
 * rule that fails marks the message failed with a tag and reports it through
 * MessageSendListener.sendFail. When no rule fails, the message is sent with a SendResultCallback,
 * the same way MessageSender.sendMessage2 sends it.
 */
package app.chat.send

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braravel.potato.mvp.controller.im.ChatDataController
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.adapter.base.BaseViewHolder
import app.base.BaseApplication
import app.chat.notify.ImMsgViewHolder
import app.helper.ChatHelper
import app.model.chat.ChatMessage
import app.ui.chat.ImUserCallback
import app.user.login.UserUtils

class UserInfoCallback(private val controller: ChatDataController?, private val holder: BaseViewHolder<ChatMessage>?,private val  message: IMMessage, private val listener: MessageSendListener) : ImUserCallback {
    override fun onImUserSuc(info: NimUserInfo?) {

        // 根据双方的实名认证状态更新标题提示
        controller?.chatHeadController?.run{
            val utils = UserUtils.getUserUtils(BaseApplication.appContext)
            val loginUser = utils.loginUser
            val tagFlag = loginUser?.autonym == 1
            val titleTv: TextView = headView.findViewById(2131297522)
            // A verified user sees the warning only when the recipient's extension map lacks
            // autonym equal to 1; an unverified user always gets the hint set by resetHintStr.
            if (tagFlag) {
                val extensionMap: Map<String?, Any?> = info?.extensionMap ?: hashMapOf()
                val autonym = extensionMap["autonym"] == 1
                if (!autonym) {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = "对方暂未真人认证，请注意提高防范意识"
                } else {
                    titleTv.visibility = View.GONE
                }
            } else {
                titleTv.visibility = View.VISIBLE
                val activity = context
                resetHintStr(ContextCompat.getColor(activity, 2131099692), titleTv)
            }
        }



        // Holders of other types leave the message unsent and unreported.
        if (holder !is ImMsgViewHolder) return
        // A null profile marks the message failed through resetMessageStatus, without any
        // restriction check.
        val failMessage: IMMessage? = if (info == null) {
            ChatHelper.resetMessageStatus(
                message,
                MsgStatusEnum.fail
            )
        } else {
            val extensionMap = info.extensionMap ?: hashMapOf<String?, Any?>()
            val onlyReceive = extensionMap["onlyReceive"]
            val onlyReceiveSex = extensionMap["onlyReceiveSex"]
            val onlyReceiveLocal = extensionMap["onlyReceiveLocal"]
            val status = extensionMap["status"]
            val targetCity = extensionMap["city"]


            val utils = UserUtils.getUserUtils(BaseApplication.appContext)
            val loginUser = utils.loginUser
            val mySelfAutonym = loginUser?.autonym == 1


            val excellent = loginUser?.excellent == 1
            val vip = loginUser?.vip == 1

            // With no logged-in user and no city in the map, both sides are null and count as
            // equal.
            val cityEqual = loginUser?.city == targetCity

            val sex = loginUser?.sex == 1
            val friend = NIMClient.getService(FriendService::class.java).isMyFriend(
                info.account
            )

            // The first matching rule wins. For example, onlyReceive 1 from a non-friend gives
            // CHAT_NOT_FRIEND even when status is 2. Map values are compared with equals against
            // Int literals.
            if (onlyReceive == 1 && !friend) {
                ChatHelper.setExtensionStatus(
                    message, MsgStatusEnum.fail, "CHAT_NOT_FRIEND", true
                )
            } else if (onlyReceive == 2 && !mySelfAutonym) {
                ChatHelper.setExtensionStatus(
                    message, MsgStatusEnum.fail, "CHAT_NOT_AUTONYME", true
                )
            } else if (onlyReceive == 3 && !excellent) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_YAN",
                    true
                )
            } else if (onlyReceive == 4 && !vip) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_VIP",
                    true
                )
            } else if (onlyReceiveLocal == 1 && !cityEqual) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_CITY",
                    true
                )
            } else if (onlyReceiveSex == 1 && !sex) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_BOY",
                    true
                )
            } else if (onlyReceiveSex == 2 && sex) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_GIRL",
                    true
                )
            } else if (status == 2) {
                ChatHelper.setExtensionStatus(
                    message,
                    MsgStatusEnum.fail,
                    "CHAT_FRIEND_FROZEN_FRIEND",
                    true
                )
            } else {
                // Passing every check sends the message and returns before the failure report.
                if (message != null) {
                    NIMClient.getService(
                        MsgService::class.java
                    )
                        .sendMessage(message, false)
                        .setCallback(
                            SendResultCallback(message, holder, controller,  listener)
                        )
                }
                return
            }
        }
        // failMessage is whatever the chosen ChatHelper call returned.
        listener.sendFail(holder, failMessage)
    }
}
