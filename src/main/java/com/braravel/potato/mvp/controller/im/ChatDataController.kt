/*
 * Handles taps inside the chat message list. The init block registers this controller for taps on
 * avatars, audio, location, image, resend and business-card views, and registers the tip menu
 * controller for long presses; it then loads history. onItemChildClick finds the tapped
 * ChatMessage from the holder's adapter and dataPosition, takes its `any` payload as an IMMessage,
 * and routes by view id to helpers that open activities, resend, play audio, copy a contact or
 * report a contact decision. Changed messages are saved with MsgService.updateIMMessage. The
 * affected row is then redrawn at header count plus data position, either here or in
 * ContactSendListener.
 */
package com.braravel.potato.mvp.controller.im

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.text.AppHelpers
import app.base.BaseApplication
import app.base.web.callback.LoadingView
import app.model.chat.ChatMessage
import app.chat.notify.AudioMessageHolder
import app.chat.notify.ImMsgViewHolder
import app.user.login.UserUtils
import app.user.setting.UserSettingUtils
import app.net.AudioPlayerHolder
import app.chat.send.MessageSendListener
import app.helper.ChatHelper
import app.adapter.base.BaseViewHolder
import app.adapter.listener.ItemChildClickListener
import com.braravel.potato.R
import com.braravel.potato.ui.activity.im.ChatAct
import com.braravel.potato.ui.activity.map.ShowAddressAct
import com.braravel.potato.ui.activity.photo.ChatPhotoAct
import com.braravel.potato.ui.activity.user.InfoMineAct
import com.braravel.potato.utils.im.ImUtil
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 多媒体聊天的UI控制类
 */
class ChatDataController(act: ChatAct, recyclerView: RecyclerView, val imUserId: String?,
                         sessionTypeEnum: SessionTypeEnum,
                         listener: LoadingView,
                         //消息发送状态通知
                         imSendListener: MessageSendListener)
    : ChatBaseDataController(act, recyclerView, imUserId, sessionTypeEnum), ItemChildClickListener<ChatMessage> {

    /**
     * Passed to ChatHelper.openInfo when another user's avatar is tapped.
     */
    private val listener: LoadingView = listener
    /**
     * Told to send again, through reStartSend, once a failed message has been reset to the sending
     * state.
     */
    private val imSendListener: MessageSendListener = imSendListener

    //显示地图界面
    private fun openAddressAct(d1: BaseViewHolder<ChatMessage>) {
        // Each early return is silent: a missing item, a payload that is not an IMMessage, or an
        // attachment that is not a location opens nothing.
        val a1 = d1.adapter.dataController.getItem(d1.dataPosition) ?: return
        val b1 = a1.any ?: return
        if (b1 !is IMMessage) {
            return
        }
        val iMessage = b1
        val attachment = iMessage.attachment
        if (attachment !is LocationAttachment) {
            return
        }
        // Latitude, longitude and address travel as extras keyed LATITUDE, LONGITUDE and TITLE.
        val intent = Intent(recyclerView.context, ShowAddressAct::class.java)
        intent.putExtra("LATITUDE", attachment.latitude)
        intent.putExtra("LONGITUDE", attachment.longitude)
        intent.putExtra("TITLE", attachment.address)
        recyclerView.context.startActivity(intent)
    }

    //打开图片界面
    private fun openPhotoAct(d1: BaseViewHolder<ChatMessage>) {
        // position starts as the tapped row's index in all the data and is remapped to its index
        // in the media-only list. Example: rows [text, image, text, video] with a tap at 3 give
        // list [image, video]; when count reaches 3 the list size is 2, so position becomes 1.
        var position = d1.dataPosition
        val list = ArrayList<Any>()
        var count = 0
        d1.adapter.dataController.datas.forEach { it ->
            val b1 = it.any
            if (b1 is IMMessage) {
                if (b1.getAttachment() != null) {
                    val msgVoiceAttachment = b1.getAttachment()
                    if (msgVoiceAttachment is ImageAttachment || msgVoiceAttachment is VideoAttachment) {
                        list.add(b1)
                        if (position == count) {
                            position = list.size - 1
                        }
                    }
                }
            }
            // count advances for every row, media or not, so it tracks the raw data index that
            // position is compared with.
            count++

        }
        val context = recyclerView.context
        val intent = Intent(context, ChatPhotoAct::class.java)
        intent.putExtra("POSITION", position)
        // Every image and video message goes, in list order, with the start index, so the viewer
        // can page through all the media.
        intent.putExtra("data", list)
        context?.startActivity(intent)
    }

    //打开用户信息
    private fun openUserInfo(a1: ChatMessage?) {
        if (a1 == null) {
            return
        }
        val b1 = a1.any ?: return
        if (b1 is IMMessage) {
            val message = b1
            // Tapping your own avatar does nothing. If no user is logged in, the id compared
            // against is null, so any sender's avatar opens a profile.
            if (message.fromAccount != UserUtils.getUserUtils(BaseApplication.appContext).loginUser?.serviceImId) {
                ChatHelper.openInfo(recyclerView.context, message.fromAccount, listener)

            }
        }
    }

    //消息发送失败了，重新发送消息
    private fun reSendFailMessage(d1: BaseViewHolder<ChatMessage>) {
        val a1 = d1.adapter.dataController.getItem(d1.dataPosition) ?: return
        val b1 = a1.any
        if (b1 !is IMMessage) {
            return
        }
        val message = b1
        val sending  = MsgStatusEnum.sending
        // The message is deleted from chat history, marked as sending and written back with
        // updateIMMessage. The holder is redrawn before reStartSend, so the row shows the sending
        // state as the resend starts.
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message, true)
        message.setStatus(sending)
        ChatHelper.setUnreadCountEnabled(message)

        NIMClient.getService(MsgService::class.java).updateIMMessage(message)

        // Only an ImMsgViewHolder has refreshViews; other holder types are not redrawn here.
        if (d1 is ImMsgViewHolder) {
            d1.refreshViews(message)
        }
        imSendListener.reStartSend(d1, message)
    }


    /**
     * 名片消息上的联系方式操作，上报结果并标记该消息
     */
    private fun senContact(a1: ChatMessage?, d1: BaseViewHolder<ChatMessage>, i: Int, status: Int) {
        // Nothing happens unless the payload is an IMMessage. The session's user info is loaded,
        // and ContactSendListener makes the report and marks the message once it arrives.
        val b1 = a1?.any
        if (b1 is IMMessage) {
            val message = b1
            ImUtil.loadUserInfo(message.sessionId, ContactSendListener(i, message, status, this@ChatDataController, d1
            ))
        }
    }


    /**
     * 替换列表中对应的消息并刷新该条
     */
    fun changeBurnMessage(message: IMMessage) {
        // Out-of-range positions are ignored. The adapter index adds the header count; with one
        // header, data position 4 is adapter item 5.
        val position = getPosition(message)
        if (position >= 0 && position < adapter.dataController.getCount()) {
            val a1 = this.adapter.dataController.datas[position]
            a1.any = message
            adapter.notifyItemChanged(this.adapter.dataController.getHeadCount() + position
            )
        }
    }

    override fun onItemChildClick(view: View, holder: BaseViewHolder<ChatMessage>) {
        val context = recyclerView.context
        val a1 = holder.adapter.dataController.getItem(holder.dataPosition)
        // a1 may be null here, and each branch handles that itself.
        when (view.id) {
            R.id.sendSuc -> {
                reSendFailMessage(holder)
            }
            R.id.text_head_icon_iv -> {
                openUserInfo(a1)
            }
            R.id.audio_send_status_to,R.id.audio_send_status_from -> {

                // Audio plays only when chatTipMenuController is non-null and the holder is an
                // AudioMessageHolder. `it` is that controller, which is also the player's listener
                // and receives onError.
                chatTipMenuController?.let {
                    if (holder is AudioMessageHolder) {
                        val a1 = holder.adapter.dataController.getItem(holder.dataPosition) ?: return
                        val b1 = a1.any ?: return
                        if (b1 !is IMMessage) {
                            return
                        }
                        val message = b1
                        val msgVoiceAttachment = message.attachment
                        if (msgVoiceAttachment !is AudioAttachment) {
                            return
                        }
                        // The controller keeps the holder whose clip is playing.
                        it.holder = holder

                        // Existing local extension entries are kept and CHAT_AUDIO_READ is added.
                        // The message is saved and its read mark redrawn before the file check, so
                        // a clip whose file is missing is still marked read.
                        val localExtension = message.localExtension ?: HashMap()
                        localExtension["CHAT_AUDIO_READ"] = true

                        message.localExtension = localExtension
                        NIMClient.getService(MsgService::class.java).updateIMMessage(message)

                        holder.refreshReadStatus(message)

                        val settingPre = UserSettingUtils.Companion.getUserUtils(it.context).getUserSetting(it.context)

                        val context = it.context
                        // If isMicroPhone is false the clip plays on STREAM_MUSIC; if it is true
                        // it plays on STREAM_VOICE_CALL.
                        val isReceive = settingPre.isMicroPhone

                        val filePath = msgVoiceAttachment.path
                        // Any player held in the shared AudioPlayerHolder is stopped and cleared
                        // first, so starting a clip ends the previous one.
                        AudioPlayerHolder.audioPlayer?.let {
                            it.stop()

                        }
                        AudioPlayerHolder.audioPlayer = null
                        // A null path or a missing file is reported through onError and nothing
                        // plays.
                        if (filePath == null || !AppHelpers.fileExists(filePath)) {
                            it.onError("数据异常")
                            return
                        }

                        val audioPlayer = AudioPlayer(context, filePath, it)
                        AudioPlayerHolder.audioPlayer = audioPlayer
                        audioPlayer.start(if (!isReceive) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL)


                    }
                }
            }
            R.id.location_head_bg_to, R.id.location_head_bg -> {
                openAddressAct(holder)
            }
            R.id.image_head_to_logo, R.id.image_head_logo -> {
                openPhotoAct(holder)
            }
            R.id.to_head -> {
                // Tapping the sender avatar on your own messages opens your own profile screen.
                context.startActivity(Intent(context, InfoMineAct::class.java))
            }
            R.id.send_contact_copy -> {
                // Only a business-card message with a non-null contactdetail is copied to the
                // clipboard as plain text, followed by a success notice posted on the main looper.
                if (a1?.any is IMMessage) {
                    val message = a1.any as IMMessage?
                    if (message?.attachment is BusinessCardAttachment) {
                        val contactDetail = (message.attachment as BusinessCardAttachment).contactdetail
                        if (contactDetail != null) {
                            val cData = ClipData.newPlainText("IMG", contactDetail)
                            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(cData)
                            if (!TextUtils.isEmpty("复制成功")) {
                                AppHelpers.postContextTask(context, "复制成功", 0, Handler(Looper.getMainLooper()))
                            }
                        }
                    }
                }
            }
            R.id.send_contact_true -> {
                // Accepting reports status 0 and stores flag 1 on the message, which the card shows as agreed.
                senContact(a1, holder, 0, 1)
            }

            R.id.send_contact_false -> {
                // Declining reports status 1 and stores flag 2 on the message, which the card shows as refused.
                senContact(a1, holder, 1, 2)
            }
        }


    }


    init {
        // Only the ids listed here reach onItemChildClick.
        adapter.setChildClickListener(this@ChatDataController, R.id.text_head_icon_iv, R.id.to_head,
                R.id.audio_send_status_to, R.id.audio_send_status_from,
                R.id.location_head_bg, R.id.location_head_bg_to,
                R.id.image_head_logo, R.id.image_head_to_logo,
                R.id.sendSuc,
                R.id.send_contact_true, R.id.send_contact_true, R.id.send_contact_bottom, R.id.send_contact_false,
                R.id.send_contact_copy, R.id.send_contact_top)

        // chatTipMenuController must be non-null when init runs, or the !! throws.
        adapter.setChildLongClickListener(chatTipMenuController!!,
                R.id.location_head_bg, R.id.location_head_bg_to, R.id.location_time_to,
                R.id.location_time, R.id.audio_send_status_to, R.id.audio_send_status_from,
                R.id.image_head_logo, R.id.image_head_to_logo,
                R.id.bg_from, R.id.bg_to)


        // History loads last, after both listeners are in place.
        getHistory()
    }


}
