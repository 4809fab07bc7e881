/*
 * Builds and fills the rows of a chat message list in which each item carries either an IM message
 * or a Long timestamp. onCreateViewHolder picks a holder class and layout from the numeric view
 * type, and convert then looks at both the holder class and the item's payload to decide how to
 * fill that row. Team notification rows get their label built from the attachment's fields. Some
 * member-change notices are handed to user-info callbacks, which write the label later. Tip rows
 * look up the stored message by uuid and choose a text from its remote extension.
 */
package app.chat.notify

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.potato.R
import app.adapter.base.BaseViewHolder
import app.adapter.base.MultiTypeAdapter
import app.model.chat.ChatMessage
import app.net.TimeLabelUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.nimlib.sdk.team.model.DismissAttachment
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.netease.nimlib.sdk.uinfo.UserService
import java.util.ArrayList
import java.util.HashMap

/**
 * 消息适配器
 */
class TeamNotificationAdapter(val activity: Activity, savedInstanceState: Bundle?) : MultiTypeAdapter<ChatMessage>() {

    /**
     * Kept only so that it can be passed on to LocationMessageHolder when the view type is 3.
     */
    private val bundle: Bundle? = savedInstanceState

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ChatMessage> {
        // The chat head hint is a header row with a negative type.
        if (viewType < 0) return dataController.createFixedHolder(parent, viewType)
        // Every call inflates all five candidate layouts, and the holder built in the when below
        // keeps only the one it needs.
        val baseView =
            LayoutInflater.from(parent.context).inflate(2131493071, parent, false)
        val errorView =
            LayoutInflater.from(parent.context).inflate(2131493077, parent, false)
        val timeView =
            LayoutInflater.from(parent.context).inflate(2131493087, parent, false)
        val hintView =
            LayoutInflater.from(parent.context).inflate(2131493074, parent, false)
        val tipView =
            LayoutInflater.from(parent.context).inflate(2131493088, parent, false)
        return when (viewType) {
            1 -> TextMessageHolder(this, baseView)                 // 文本消息
            2 -> MediaMessageHolder(this, baseView)                // 图片
            3 -> LocationMessageHolder(this, baseView, bundle)     // 位置
            4 -> AudioMessageHolder(this, baseView)                // 音频
            // Types 5 and 6 use the same holder class but different layouts, so timestamp rows and
            // hint rows look different.
            5 -> SystemMessageHolder(this, timeView)               // 系统时间戳
            6 -> SystemMessageHolder(this, hintView)               // tip
            // Types 7 and 9 share the tip layout but use different holders, so notifications and
            // tip messages are filled by separate branches of convert.
            7 -> NotificationMessageHolder(this, tipView)          // 系统通知，Notification包括群通知
            8 -> BusinessCardHolder(this, baseView)                // 名片消息
            9 -> TipMessageHolder(this, tipView)                   // 提醒消息
            else -> BaseViewHolder(this, errorView)                // 不支持的消息类型
        }
    }

    override fun convert(holder: BaseViewHolder<ChatMessage>, item: ChatMessage, position: Int) {

        // The payload is either an IMMessage or a Long timestamp, and the branches below test for
        // each type.
        val message = item.any

        // The first branch that matches wins. An IMMessage goes to bind whenever the holder is an
        // ImMsgViewHolder, before the notification and tip branches are checked.
        when {
            message is IMMessage && holder is ImMsgViewHolder -> {
                holder.bind(message)
            }

            holder is SystemMessageHolder && message is Long -> {
                // The Long payload is treated as a time value and shown as a relative label rather
                // than a raw number.
                holder.setText(R.id.message_item_time, TimeLabelUtils.formatRelativeTime(message))
            }

            message is IMMessage && holder is NotificationMessageHolder -> {
                // A reused row keeps its earlier notice: each notice writes one of the two views.
                holder.setText(R.id.message_item_notification_label, "")
                holder.setText(R.id.snapMessageTime, "")
                // The user-info callbacks below write only while the row still shows this notice.
                holder.itemView.tag = message
                // Resets visibility because a reused row may have been hidden by the
                // unsupported-attachment branch further down.
                holder.itemView.visibility = View.VISIBLE
                val content = when (val attachment = message.getAttachment()) {
                    is UpdateTeamAttachment -> {
                        val from = message.fromNick
                        val type = attachment.updatedFields
                        val sb = StringBuilder()
                        // Each updated field adds one line ending in "\r\n". For example, a Name
                        // change by "A" to "B" adds "A修改名称为B\r\n".
                        for ((key, value1) in type) {
                            var s = when (key) {
                                TeamFieldEnum.Name -> {
                                    StringBuilder().append(from).append("修改名称为").append(value1).toString()
                                }
                                TeamFieldEnum.Introduce -> {
                                    "群介绍被更新为 " + value1
                                }
                                TeamFieldEnum.Announcement -> {
                                    "群公告: \n " + value1
                                }
                                TeamFieldEnum.VerifyType -> {
                                    // The value is cast to VerifyTypeEnum. Any value other than
                                    // Free or Apply is reported as a private group.
                                    when (value1 as VerifyTypeEnum) {
                                        VerifyTypeEnum.Free -> "群身份验证权限更新为自由加入"
                                        VerifyTypeEnum.Apply -> "群身份验证权限更新为管理员验证"
                                        else -> "群身份验证权限更新为私有群"
                                    }
                                }
                                TeamFieldEnum.Extension -> {
                                    "群扩展字段被更新为 " + value1
                                }
                                TeamFieldEnum.Ext_Server_Only -> {
                                    "群扩展字段(服务器)被更新为 " + value1
                                }
                                TeamFieldEnum.ICON -> {
                                    "群头像已更新"
                                }
                                TeamFieldEnum.InviteMode -> {
                                    "群邀请他人权限被更新为 " + value1
                                }
                                TeamFieldEnum.TeamUpdateMode -> {
                                    "群资料修改权限被更新为 " + value1
                                }
                                TeamFieldEnum.BeInviteMode -> {
                                    "群被邀请人身份验证权限被更新为 " + value1
                                }
                                TeamFieldEnum.AllMute -> {
                                    // Only Cancel turns muting off. Every other mute mode is shown
                                    // as the whole group being muted.
                                    if (value1 as TeamAllMuteModeEnum == TeamAllMuteModeEnum.Cancel) {
                                        // 取消全员禁言
                                        "取消群全员禁言"
                                    } else {
                                        // 群全员禁言
                                        "群全员禁言"
                                    }
                                }
                                TeamFieldEnum.TeamExtensionUpdateMode -> {
                                    "群扩展字段修改权限被更新为 " + value1
                                }
                                else -> {
                                    "群" + key + "被更新为 " + value1
                                }
                            }

                            // The separator is added after every field, so the last one is
                            // stripped again once the loop ends.
                            s += ("\r\n")

                            sb.append(s)
                        }
                        // Every field adds at least "\r\n", so the length is below 2 only when
                        // updatedFields is empty. In that case the row shows the unknown-notice
                        // text. Otherwise the final two characters are deleted, so "A修改名称为B\r\n"
                        // becomes "A修改名称为B".
                        if (sb.length < 2) {
                            "未知通知"
                        } else
                            sb.delete(sb.length - 2, sb.length).toString()
                    }
                    is MemberChangeAttachment -> {
                        val from = message.fromNick
                        val accounts = attachment.targets
                        // Invite, leave, remove and apply notices return before the label is set
                        // at the end of this branch. Their text is written by the callback once
                        // fetchUserInfo finishes, so the label stays empty until then. Any
                        // member-change type not listed here falls through to the unknown-message
                        // text.
                        when (attachment.getType()) {
                            NotificationType.TeamInvite -> {
                                val userService = NIMClient.getService(UserService::class.java)
                                userService.fetchUserInfo(accounts)
                                    .setCallback(TeamJoinCallback(holder))
                                return // 加入群成功
                            }
                            NotificationType.TeamLeave -> {
                                val userService = NIMClient.getService(UserService::class.java)
                                userService.fetchUserInfo(accounts)
                                    .setCallback(TeamLeaveCallback(holder))
                                return // 成员离开群成功
                            }
                            NotificationType.TeamRemove -> {
                                val userService = NIMClient.getService(UserService::class.java)
                                userService.fetchUserInfo(accounts)
                                    .setCallback(TeamRemoveCallback(holder, from))
                                return // 成员被踢出群成功
                            }
                            NotificationType.TeamDismiss -> {
                                // A dismiss notice needs no user lookup, so its fixed text is
                                // written directly before returning.
                                holder.setText(R.id.message_item_notification_label, "此群聊已经解散")
                                return // 群解散
                            }
                            NotificationType.TeamApply -> {
                                val userService = NIMClient.getService(UserService::class.java)
                                userService.fetchUserInfo(accounts)
                                    .setCallback(TeamApplyCallback(holder, from))
                                return // 申请入群
                            }
                        }

                        "未知消息"
                    }
                    is DismissAttachment -> {
                        "群被解散"
                    }
                    is LeaveTeamAttachment -> {
                        message.fromNick + "离开了群聊"
                    }
                    else -> {
                        // An attachment of any other type hides the row and returns, so nothing is
                        // written to the label.
                        holder.itemView.visibility = View.GONE
                        return
                    }
                }
                // This is reached only by the branches above that yield a string: field updates,
                // unknown member changes, dismiss and leave.
                holder.setText(R.id.message_item_notification_label, content)
            }

            message is IMMessage && holder is TipMessageHolder -> {
                // Clears the text left by an earlier binding, because every path that finds no
                // matching message leaves the label as it is.
                holder.setText(R.id.message_item_notification_label, "")
                val messages: MutableList<String> =
                    ArrayList<String>(1)
                // A null uuid leaves the list empty. The query then has nothing to look up and the
                // label stays cleared.
                message.uuid?.let { messages.add(it) }
                // Looks up the stored copy of this message by its uuid, and only the first match
                // is used.
                val msg =
                    NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(messages)
                // When no stored message matches, the label stays empty.
                if (msg != null && msg.isNotEmpty()) {
                    val tip: IMMessage = msg[0]
                    val map = tip.getRemoteExtension() ?: HashMap();
                    // A missing extension map or a non-string TYPE both end up as an empty type,
                    // which selects the plain message content.
                    val type = (map["TYPE"] as? String) ?: ""
                    val content = type.takeIf { it == "AGREE_ADD_FRIEND" }?.let {
                        // Without a CONTENT string, bind returns and the label stays empty.
                        val content = (map["CONTENT"] as? String) ?: return
                        // A friend-accept tip shows its own CONTENT text when the session id
                        // equals the sender's account, or when the session is not P2P. In every
                        // other case it shows the fixed prompt to start chatting.
                        if (tip.getSessionId() == tip.getFromAccount() || tip.getSessionType() != SessionTypeEnum.P2P) {
                            content
                        } else {
                            "您已通过Ta的好友申请，跟Ta聊聊吧"
                        }
                    } ?: (tip.content)
                    holder.setText(R.id.message_item_notification_label, content)
                    return
                }
            }
        }
    }
}
