/*
 * Runs one chat session on the NIM SDK, either one-to-one or team. startChat launches it with the
 * session id, type and optional user data as extras. initView and onNewIntent pass those extras to
 * initData, which builds the title, hint, input and message-list controllers and registers the SDK
 * observers. An outgoing message, whether it arrives through startSend or is built in
 * onActivityResult from a location, image or video pick, first goes through checkCanSend. That
 * call stamps local flags and may mark the message failed; the message is then added to the list,
 * and PendingSendRunnable sends it once the row's view holder exists. The main-thread handler, the
 * global chattingSessionId and the shared audio player are set up or used while the screen lives
 * and are cleared in onDestroy.
 */
package com.braravel.potato.ui.activity.im

import com.luck.picture.lib.config.PictureMimeType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.braravel.potato.MyApp
import com.braravel.potato.R
import com.braravel.potato.bd.user.imchat.UserChatUtils
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.controller.im.ChatDataController
import com.braravel.potato.mvp.controller.im.ChatTitleController
import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode
import com.braravel.potato.mvp.mode.tool.ResFatherMode
import com.braravel.potato.utils.im.ImUtil
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment
import com.braravel.potato.view.im.ChatMessageRecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import app.photo.PictureHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import app.adapter.base.BaseViewHolder
import app.base.BaseApplication
import app.base.web.callback.LoadingView
import app.chat.bubble.AutonymTipBinder
import app.chat.bubble.ChatInputPanel
import app.chat.bubble.EmptyClickListener
import app.chat.notify.ImMsgViewHolder
import app.chat.send.MessageSendListener
import app.chat.send.MessageSender
import app.face.ConfigHolder
import app.helper.ChatHelper
import app.model.chat.ChatMessage
import app.model.event.ErrorInfo
import app.net.AudioPlayerHolder
import app.team.detail.TeamInfoPresenter
import app.ui.chat.async.ResultCallback
import app.ui.observer.BaseActivity
import app.user.login.UserUtils
import app.util2.ToastRunnable
import app.util2.ActivityStackKt


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class ChatAct : BaseActivity(), LoadingView, Observer<StatusCode>, MessageSendListener,
    ResultCallback<Void> {

    companion object {
        /**
         * Returns without doing anything when sessionId is null. Otherwise it first finishes any
         * ChatAct found on the activity stack, then starts a new one. The id is lowercased with
         * the default locale, so "AbC12" becomes "abc12". If context is null, the intent is built
         * but nothing starts.
         */
        fun startChat(
            context: Context?,
            sessionId: String?,
            modeQueryUserMode: QueryUserMode? = null,
            type: SessionTypeEnum,
        ) {
            if (sessionId == null) {
                return
            }
            ActivityStackKt.finishActivity(ChatAct::class.java)
            val intent = Intent(context, ChatAct::class.java)
            val newSessionId = sessionId.lowercase(Locale.getDefault())
            intent.putExtra("sessionID", newSessionId)
            intent.putExtra("sessionType", type)
            intent.putExtra("data", modeQueryUserMode)
            context?.startActivity(intent)
        }

    }

    private var chatDataController: ChatDataController? = null
    private var chatHintController: EmptyClickListener? = null
    private var chatInputController: ChatInputPanel? = null
    private var chatTitleController: ChatTitleController? = null
    /**
     * Holds the "sessionType" extra as a plain Serializable. Every use casts it to
     * SessionTypeEnum, so a missing or differently typed extra makes those casts throw.
     */
    var type: Serializable? = null
    private var drawerController: TeamInfoPresenter? = null
    /**
     * Set only in initData. onEvent, setTitle and checkCanSend read the "sessionID" extra from the
     * current intent instead, which is why onNewIntent must update the intent.
     */
    private var sessionID: String? = null
    /**
     * Main-looper handler shared with every PendingSendRunnable. onDestroy removes all of its
     * callbacks, which ends any pending send retries.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Online-status callback. It forwards the status to the title controller first. On LOGINED it
     * refreshes the tip, re-registers the chatting account with the SDK, and loads history only if
     * the list is still empty, so a reconnect does not add history on top of messages already
     * shown.
     */
    override fun onEvent(statusCode: StatusCode?) {
        chatTitleController?.onEvent(statusCode)
        if (statusCode == StatusCode.LOGINED) {
            setTitle()
            val sessionID = intent.getStringExtra("sessionID")
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount(sessionID, (type as SessionTypeEnum))
            var count = 0
            // If any link in this chain is null, count stays 0 and history is requested. The safe
            // call on the next line does nothing when chatDataController itself is null.
            if (chatDataController != null && chatDataController!!.adapter != null && chatDataController!!.adapter!!.dataController != null) {
                count = chatDataController!!.adapter!!.dataController!!.getCount()
            }
            if (count <= 0) {
                chatDataController?.getHistory()
            }
        }
    }

    /**
     * Called from initView and again from onNewIntent. Every controller below takes sessionID and
     * type, so the extras must be read before anything else.
     */
    private fun initData(intent: Intent) {
        sessionID = intent.getStringExtra("sessionID")
        type = intent.getSerializableExtra("sessionType")
        // Hides the more-user button when the peer is the login user's service account. Otherwise
        // it is shown.
        findViewById<ImageView>(R.id.more_user_button).setVisibility(if (sessionID == UserUtils.getUserUtils(
                this
            ).loginUser?.serviceImId
        ) View.GONE else View.VISIBLE)
        NIMClient.getService(MsgService::class.java).totalUnreadCount
        // Team sessions inflate the team_info panel into the right drawer, unlock the drawer and
        // load team data through TeamInfoPresenter. All other session types keep the drawer locked
        // closed.
        if (type == SessionTypeEnum.Team) {
            val rightView = LayoutInflater.from(this).inflate(R.layout.team_info, null, false) as RelativeLayout
            findViewById<FrameLayout>(R.id.rightDrawerContainer).addView(rightView)
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            drawerController = TeamInfoPresenter(
                this,
                sessionID,
                rightView,
                this,
                findViewById<DrawerLayout>(R.id.drawerLayout),
                this
            )
            sessionID?.let { drawerController?.loadTeamData(it) }
        } else {
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        chatHintController = EmptyClickListener(this, getContentView(), sessionID)
        chatTitleController =
            ChatTitleController(this, sessionID, getContentView(), (type as SessionTypeEnum), this)
        chatTitleController?.onMessageEvent(ErrorInfo(15))
        chatTitleController?.onMessageEvent(ErrorInfo(5))
        chatInputController =
            ChatInputPanel(this, getContentView(), sessionID, (type as SessionTypeEnum), this)
        // The data controller is built after the title and input controllers. register() and
        // setTitle() below need both the title and data controllers to exist, so those two calls
        // must stay after this one.
        chatDataController =
            ChatDataController(
                this,
                findViewById(R.id.chat_recyclerView),
                sessionID,
                (type as SessionTypeEnum),
                this,
                this
            )
        NIMClient.getService(MsgService::class.java).setChattingAccount(sessionID, (type as SessionTypeEnum))
        register(true)
        // Publishes the open session id globally. onDestroy resets it to null.
        MyApp.chattingSessionId = sessionID
        setTitle()
    }

    /**
     * Does nothing until the data controller exposes a head controller. If the login user's
     * autonym is anything but 1, including a null user, the tip view is shown in the systemFi
     * colour through resetHintStr. When it is 1, the contact's user info is fetched and bound to
     * the tip by AutonymTipBinder.
     */
    private fun setTitle() {
        val contactIds = getIntent().getStringExtra("sessionID")
        val headController = chatDataController?.chatHeadController
        headController?.let {
            val tipView: TextView = it.headView.findViewById(R.id.tip_view)
            val isAutonym: Int? = UserUtils.getUserUtils(BaseApplication.appContext)
                .loginUser?.autonym
            val allowOnly = (isAutonym == 1)
            if (!allowOnly) {
                tipView.visibility = View.VISIBLE
                val tipColor = ContextCompat.getColor(it.context, R.color.systemFi)
                it.resetHintStr(tipColor, tipView)
            } else {
                ImUtil.getOneUserInfoService(contactIds, AutonymTipBinder(tipView))
            }
        }
    }

    /**
     * Turns picker results into one outgoing message and hands it to the input panel's listener. A
     * location result is tried first; every other result is treated as a media pick, which is
     * tried as an image and then as a video. Any path that cannot build a message returns without
     * sending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatInputController?.let {
            val msg: IMMessage
            // Location path: the request code must match requestLocation, the result must be OK
            // and data must be present. Missing LATITUDE or LONGITUDE extras default to 0.0. No
            // message is built when checkSendable rejects the session.
            if (requestCode == it.requestLocation && resultCode == Activity.RESULT_OK && data != null) {
                val sessionId = it.sessionId
                val sessionType = it.sessionType
                var build: IMMessage? = null
                if (ChatHelper.checkSendable(sessionId)) {
                    val address = data.getStringExtra("CONTENT")
                    build = MessageBuilder.createLocationMessage(
                        sessionId,
                        sessionType,
                        data.getDoubleExtra("LATITUDE", 0.0),
                        data.getDoubleExtra("LONGITUDE", 0.0),
                        address
                    )
                }
                if (build == null) {
                    return
                }
                msg = build
            } else {
                // Non-location results: no picked media means nothing to send.
                val media = PictureHelper.firstResult(resultCode, data) ?: return
                val filePath = PictureHelper.pathOf(media)
                // The picked media must resolve to a path that exists on disk.
                if (filePath == null || !File(filePath).exists()) {
                    // 非本地媒体文件不支持发送
                    return
                }
                val sessionId = it.sessionId
                val sessionType = it.sessionType

                var build: IMMessage?

                val isSnapImage = requestCode == it.requestImage

                val filePath1 = PictureHelper.pathOf(media)
                // The image branch runs only when the mime type reports an image. Otherwise build
                // stays null, and the video branch below gets its chance.
                if (filePath1 != null && ChatHelper.checkSendable(sessionId)
                    && PictureMimeType.isHasImage(media.mimeType)
                ) {
                    val file = File(filePath1)
                    build = if (!isSnapImage) {
                        MessageBuilder.createImageMessage(sessionId, sessionType, file, file.name)
                    } else {
                        val attachment = SnapImgChatAttachment()
                        attachment.path = file.path
                        attachment.size = file.length()

                        // Decodes only the bounds (inJustDecodeBounds), so no pixel data is
                        // allocated. A missing file gives 0×0. Undecodable content leaves
                        // BitmapFactory's -1 values. The stream is closed in finally in every
                        // case.
                        val size = kotlin.run {
                            var `in`: InputStream? = null
                            try {
                                `in` = FileInputStream(file)
                                val bmpOptions = BitmapFactory.Options()
                                bmpOptions.inJustDecodeBounds = true
                                BitmapFactory.decodeStream(`in`, null, bmpOptions)
                                intArrayOf(bmpOptions.outWidth, bmpOptions.outHeight)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                intArrayOf(0, 0)
                            } finally {
                                try {
                                    `in`?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        attachment.width = size[0]
                        attachment.height = size[1]

                        attachment.displayName = file.getName()
                        val file1 = file.getName()
                        // The extension is everything after the first dot of the name, so
                        // "clip.final.jpg" gives "final.jpg" and "photo" gives "". An empty name
                        // gives null.
                        attachment.extension = if (TextUtils.isEmpty(file1)) {
                            null
                        } else {
                            val fileName = File(file1).name
                            val pos = fileName.indexOf('.')
                            if (pos < 0) {
                                // 无后缀
                                ""
                            } else fileName.substring(pos + 1)
                        }
                        attachment.nosTokenSceneKey = "nim_default_im"
                        // With history, roaming and self-sync all turned off, the SDK neither
                        // keeps this message in cloud history, nor roams it, nor syncs it to the
                        // sender's other devices.
                        val config = CustomMessageConfig()
                        config.enableHistory = false
                        config.enableRoaming = false
                        config.enableSelfSync = false
                        MessageBuilder.createCustomMessage(
                            sessionId,
                            sessionType,
                            "[阅后即焚]",
                            attachment,
                            config
                        )
                    }
                } else {
                    build = null
                }
                // Reached when the media was not an image or the session was not sendable; the
                // same media is now tried as a video.
                if (build == null) {
                    val sessionId = it.sessionId
                    val sessionType = it.sessionType
                    val isSnapVideo = requestCode == it.requestImage

                    val filePath = PictureHelper.pathOf(media)

                    val build2: IMMessage?
                    if (filePath != null && ChatHelper.checkSendable(sessionId)
                        && PictureMimeType.isHasVideo(media.mimeType)
                    ) {
                        val file = File(filePath)
                        // MediaPlayer.create returns null when the file cannot be prepared. In
                        // that case duration, width and height fall back to 0. The player is
                        // released as soon as the metadata has been read.
                        var mediaPlayer: MediaPlayer? = null
                        try {
                            mediaPlayer = MediaPlayer.create(
                                BaseApplication.appContext,
                                Uri.fromFile(file)
                            )
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                        val duration = mediaPlayer?.duration?.toLong() ?: 0L
                        val height = mediaPlayer?.videoHeight ?: 0
                        val width = mediaPlayer?.videoWidth ?: 0
                        mediaPlayer?.release()
                        if (!isSnapVideo) {
                            build2 = MessageBuilder.createVideoMessage(
                                sessionId,
                                sessionType,
                                file,
                                duration,
                                width,
                                height,
                                file.getName()
                            )
                        } else {
                            val attachment = SnapVideoChatAttachment()
                            attachment.path = file.path
                            attachment.size = file.length()
                            attachment.duration = duration
                            attachment.width = width
                            attachment.height = height

                            attachment.displayName = file.getName()
                            val file1 = file.getName()
                            attachment.extension = if (TextUtils.isEmpty(file1)) {
                                null
                            } else {
                                val fileName = File(file1).name
                                val pos = fileName.indexOf('.')
                                if (pos < 0) {
                                    // 无后缀
                                    ""
                                } else fileName.substring(pos + 1)
                            }
                            attachment.nosTokenSceneKey = "nim_default_im"
                            val config = CustomMessageConfig()
                            config.enableHistory = false
                            config.enableRoaming = false
                            config.enableSelfSync = false
                            build2 = MessageBuilder.createCustomMessage(
                                sessionId,
                                sessionType,
                                "[阅后即焚]",
                                attachment,
                                config
                            )
                        }
                    } else {
                        build2 = null
                    }
                    // Neither an image nor a video could be built, so nothing is sent.
                    if (build2 == null) {
                        return
                    }
                    msg = build2
                } else {
                    msg = build
                }
            }
            // Every path that builds a message ends here with exactly one startSend call.
            it.listener.startSend(msg)
        }
    }


    /**
     * Runs before each send and resend. It first clears all seven CHAT_* local flags, so a flag
     * set on an earlier failed attempt cannot linger. It then applies the one-to-one, team and
     * text-filter rules, and any rule that fails returns the message marked failed. A message that
     * passes every rule leaves with status sending.
     */
    private fun checkCanSend(msg: IMMessage): IMMessage {
        val contactIds = intent.getStringExtra("sessionID")

        var localExtension = msg?.localExtension
        if (localExtension == null) {
            localExtension = HashMap<String, Any>()
        }
        localExtension["CHAT_FRIEND_BLACK"] = false
        localExtension["CHAT_FRIEND_FROZEN_FRIEND"] = false
        localExtension["CHAT_FRIEND_FROZEN_MINE"] = false
        localExtension["CHAT_NOT_FRIEND"] = false
        localExtension["CHAT_NOT_AUTONYME"] = false
        localExtension["CHAT_NOT_YAN"] = false
        localExtension["CHAT_NOT_FRIEND_ONLY_ONE_FAIL_HINT"] = false
        msg?.localExtension = localExtension


        // The service account is exempt from the rules below when it is either the login user
        // (imUserId) or the peer.
        val user = UserUtils.getUserUtils(this).loginUser
        val imUserId = user?.imUserId
        val chatHistoryMode = UserChatUtils.Companion.getUtils(this).getBeanNotEntry(imUserId, contactIds)
        val loginUser = UserUtils.getUserUtils(this)
        val serviceImId = loginUser.loginUser?.serviceImId
        if (msg?.sessionType == SessionTypeEnum.P2P) {
            val isFriend =
                NIMClient.getService(FriendService::class.java).isMyFriend(contactIds)
            val file1 = chatHistoryMode.sendNumber
            // One-to-one rule. Example: sendNumber 2 and receiveNumber 0 with a non-friend fails
            // with the ONLY_ONE hint. With sendNumber 1 the check is skipped, so the first message
            // always passes this rule.
            if (file1.toInt() > 1){
                val file = chatHistoryMode.receiveNumber
                if (file.toInt() <= 0 && !isFriend && (imUserId != serviceImId) && (msg.sessionId != serviceImId)) {
                    return ChatHelper.setExtensionStatus(
                        msg,
                        MsgStatusEnum.fail,
                        "CHAT_NOT_FRIEND_ONLY_ONE_FAIL_HINT",
                        true
                    )!!
                }
            }
        } else if (msg?.sessionType == SessionTypeEnum.Team) {
            // Team rule: a team the user no longer belongs to fails the message.
            val team: Team = NIMClient.getService(TeamService::class.java).queryTeamBlock(contactIds)
            if (!team.isMyTeam) {
                return ChatHelper.setExtensionStatus(
                    msg,
                    MsgStatusEnum.fail,
                    "CHAT_NOT_FRIEND_ONLY_ONE_FAIL_HINT",
                    true
                )!!
            }
        }

        if ((imUserId != serviceImId) && (msg?.sessionId != serviceImId)) {
            if (msg?.msgType == MsgTypeEnum.text) {
                //判断消息敏感字
                val portalConfig = ConfigHolder.config
                // A null config or a null filter list becomes an empty list, so no text is
                // filtered.
                val imChat_reg: List<String> = (portalConfig ?: ResFatherMode()).imFilterReg ?: ArrayList()
                for (s in imChat_reg) {
                    // Pattern.matches needs the whole content to match. The pattern ".*abc.*"
                    // matches "xabcx", but the pattern "abc" does not.
                    val ret = Pattern.matches(s, msg.content)
                    if (ret) {
                        return ChatHelper.resetMessageStatus(msg, MsgStatusEnum.fail)!!
                    }
                }
            }
        }
        msg?.status = MsgStatusEnum.sending
        return msg
    }

    /**
     * Destroy
     */
    override fun onDestroy() {
        // Unregisters the SDK observers, stops and clears the shared audio player, removes the
        // handler callbacks so retry loops end, and clears the global session id.
        super.onDestroy()
        register(false)
        val audioPlayer = AudioPlayerHolder.audioPlayer
        audioPlayer?.stop()
        AudioPlayerHolder.audioPlayer = null

        handler.removeCallbacksAndMessages(null)

        MyApp.chattingSessionId = null
    }

    override fun initView() {
        // The layout must be set before the findViewById calls here and in initData.
        setContentLayout(R.layout.chat_activity)
        setGoBackView(findViewById<ImageView>(R.id.close_act_button))
        val view = findViewById<RelativeLayout>(R.id.im_input)
        bindView(view)
        val extras = intent
        initData(extras)
    }

    /**
     * On message event
     *
     * @param modeQueryUserMode event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(modeQueryUserMode: QueryUserMode) {
        if (chatTitleController != null) {
            chatTitleController?.setUserData(modeQueryUserMode)
        }
    }

    /**
     * Forwards an IMMessage posted on EventBus to changeBurnMessage on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(modeQueryUserMode: IMMessage) {
        if (chatDataController != null) {
            chatDataController?.changeBurnMessage(modeQueryUserMode)
        }
    }

    /**
     * On message event
     *
     * @param info event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(info: ErrorInfo) {
        if (chatTitleController != null) {
            chatTitleController?.onMessageEvent(info)
        }
        // 刷新群信息
        if (drawerController != null && type === SessionTypeEnum.Team) {
            if (sessionID != null && drawerController != null) {
                drawerController?.loadTeamData((sessionID)!!)
            }
        }
    }

    /**
     * On new intent 打开指定聊天会话
     *
     * @param intent intent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must run before initData. setTitle, onEvent and checkCanSend read the session
        // id from getIntent(), not from the field.
        setIntent(intent)
        initData(intent)
    }

    override fun onPause() {
        super.onPause()
        // activity失去焦点时停止语音播放
        val audioPlayer = AudioPlayerHolder.audioPlayer
        audioPlayer?.stop()
        AudioPlayerHolder.audioPlayer = null
    }

    /**
     * The ordinal picks one of the three drawer operations; any other ordinal is ignored. Each
     * case posts a ToastRunnable to the main looper, so the callback may arrive on any thread.
     */
    override fun onException(t: DrawerOpTypeMode, e: Throwable?) {

        when (t.ordinal) {
            0 -> {
                if (TextUtils.isEmpty("退出群聊异常")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "退出群聊异常", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }

            1 -> {
                if (TextUtils.isEmpty("关闭群消息提醒异常")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "关闭群消息提醒异常", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }

            2 -> {
                if (TextUtils.isEmpty("打开群消息提醒异常")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "打开群消息提醒异常", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }
        }
    }

    /**
     * Same ordinal mapping as onException, with the failure texts. The error code e is not used.
     */
    override fun onFailed(t: DrawerOpTypeMode, e: Int) {
        when (t.ordinal) {
            0 -> {
                if (TextUtils.isEmpty("退出群聊失败")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "退出群聊失败", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }

            1 -> {
                if (TextUtils.isEmpty("关闭群消息提醒失败")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "关闭群消息提醒失败", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }

            2 -> {
                if (TextUtils.isEmpty("打开群消息提醒失败")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "打开群消息提醒失败", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }
        }
    }

    /**
     * Ordinals 1 and 2 only show a toast. Ordinal 0 shows a toast, posts ErrorInfo(25) on EventBus
     * and finishes this screen.
     */
    override fun onSuccess(t: DrawerOpTypeMode, unused: Void?, text: String?, code: Int) {
        when (t.ordinal) {
            0 -> {
                if (!TextUtils.isEmpty("退出群聊成功")) {
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = ToastRunnable(this, "退出群聊成功", Toast.LENGTH_SHORT)
                    handler.post(runnable)
                }
                EventBus.getDefault().post(ErrorInfo(25))
                finish()
            }

            1 -> {
                if (TextUtils.isEmpty("关闭群消息提醒成功")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "关闭群消息提醒成功", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }

            2 -> {
                if (TextUtils.isEmpty("打开群消息提醒成功")) {
                    return
                }
                val handler = Handler(Looper.getMainLooper())
                val runnable = ToastRunnable(this, "打开群消息提醒成功", Toast.LENGTH_SHORT)
                handler.post(runnable)
            }
        }
    }

    /**
     * Redraws the failed row. The list scrolls only if the user was already at the bottom: with 20
     * items, a last visible position of 19 scrolls, while 15 leaves the list where it is.
     */
    override fun sendFail(holder: ImMsgViewHolder, msg: IMMessage?) {
        holder.refreshViews(msg)
        val adapter = chatDataController?.adapter
        if (adapter != null) {
            val manager =
                findViewById<ChatMessageRecyclerView>(R.id.chat_recyclerView).getLayoutManager()
            if (manager is LinearLayoutManager) {
                val lastVisible = manager.findLastVisibleItemPosition()
                if (lastVisible >= adapter.dataController.getTotalCount() - 1) {
                    chatDataController?.scrollToEnd()
                }
            }
        }
    }

    /**
     * A failed message is still added and scrolled to, so its bubble shows the failure, but it is
     * not sent. A passing message is added and then handed to PendingSendRunnable.
     */
    override fun startSend(msg: IMMessage) {
        val fixedMsg = checkCanSend(msg)
        if (fixedMsg?.status == MsgStatusEnum.fail) {
            chatDataController?.addItem(fixedMsg, true)
            chatDataController?.scrollToEnd()
            return
        }
        fixedMsg?.status = MsgStatusEnum.sending
        chatDataController?.addItem(fixedMsg, true)
        chatDataController?.scrollToEnd()
        val adapter = chatDataController?.adapter
        if (adapter != null) {
            // The new item is taken to be the last row. An empty list gives -1, and the send is
            // dropped.
            val position = adapter.dataController.getCount() - 1
            if (position < 0 || position >= adapter.dataController.getCount()) {
                return
            }
            // Construction alone posts the runnable; no reference is kept.
            PendingSendRunnable(handler, position, fixedMsg)
        }
    }

    /**
     * Register
     *
     * @param register register
     */
    private fun register(register: Boolean) {
        // One flag adds or removes all four observers. initData passes true and onDestroy passes
        // false.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(this, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact(chatTitleController, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(chatDataController, register)
        NIMClient.getService(TeamServiceObserver::class.java)
            .observeTeamRemove(teamRemoveObserver, register)
    }

    /**
     * Forwards team-removal notices to the title controller, if one exists.
     */
    private val teamRemoveObserver = Observer<Team> { t ->
        if (chatTitleController != null) {
            chatTitleController!!.setTeamRemoveObserver(t)
        }
    }

    private val memberRemoveObserver = Observer<List<TeamMember>> { t ->
        if (chatDataController != null) {
            chatDataController!!.setMemberRemoveObserver(t)
        }
    }

    /**
     * Resend from a row. It re-runs checkCanSend; on failure it only redraws an ImMsgViewHolder
     * and stops. Otherwise it sends msg through MessageSender with this activity as the listener.
     */
    override fun reStartSend(holder: BaseViewHolder<ChatMessage>, msg: IMMessage) {
        val checked = checkCanSend(msg)
        if (checked.status == MsgStatusEnum.fail) {
            if (holder is ImMsgViewHolder) {
                holder.refreshViews(checked)
            }
            return
        }
        MessageSender.sendChecked(chatDataController, holder, msg, this)
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun statusBarView(): View {
        return getTitleView()
    }

    /**
     * Pending send runnable
     */
    inner class PendingSendRunnable(
        private val handler: Handler,
        private val position: Int,
        private val message: IMMessage
    ) : Runnable {

        /**
         * Posts itself to the handler as soon as it is created, so building the object is what
         * starts the send.
         */
        init {
            handler.post(this)
        }

        /**
         * Polls every 30 ms until the adapter can return a view holder for position, then adds
         * push parameters and sends. The retries have no upper limit; only onDestroy's
         * removeCallbacksAndMessages ends them.
         */
        override fun run() {
            val adapter = chatDataController?.adapter
            val d1 = if (chatDataController == null || adapter == null)
                null
            else
                adapter.getViewHolder(findViewById(R.id.chat_recyclerView), position)

            if (d1 == null) {
                handler.postDelayed(this, 30L)
            } else {
                // 为离线推送附带各厂商通道的点击跳转参数
                message.remoteExtension = HashMap<String, Any>()
                val map = HashMap<String, Any>()
                val sessionType = message.sessionType.value
                map["sessionType"] = sessionType
                // Push target: the team id for team sessions, the sender account for one-to-one
                // sessions, and "" for any other session type.
                val sessionId: String = if (message.sessionType == SessionTypeEnum.Team) {
                    message.sessionId ?: ""
                } else if (message.sessionType == SessionTypeEnum.P2P) {
                    message.fromAccount ?: ""
                } else {
                    ""
                }
                // The id keys are added only when an id is known.
                if (!TextUtils.isEmpty(sessionId)) {
                    map["sessionID"] = sessionId
                    map["otherSessionId"] = sessionId
                }
                val intent = Intent(Intent.ACTION_VIEW)
                // Builds a deep link that carries the session id and the numeric session type
                // value.
                val deepLink = String.format(
                    "pushscheme://com.huawei.codelabpush/deeplink?sessionID=%s&sessionType=%s",
                    sessionId,
                    sessionType
                )
                intent.data = Uri.parse(deepLink)
                // The view intent is flattened to an intent: URI string and stored as the click
                // action.
                val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
                val clickAction = JSONObject()
                val vendorField = JSONObject()
                try {
                    clickAction.putOpt("type", 1).putOpt("intent", intentUri)
                    vendorField.putOpt("click_action", clickAction)
                    vendorField.put("classification", 1)
                    // The same vendorField JSON object is stored under all four of these keys.
                    map["hwField"] = vendorField
                    map["xmField"] = vendorField
                    map["vivoField"] = vendorField
                    map["mzField"] = vendorField
                    // This key gets a separate map instead. Its action parameters are serialized
                    // to a JSON string.
                    val oppoField = HashMap<String, Any>()
                    oppoField["click_action_type"] = 1
                    oppoField["click_action_activity"] = "com.oppo.codelabpush.intent.action.potao"
                    val actionParameters = JSONObject()
                    try {
                        actionParameters.putOpt("sessionID", sessionId)
                        actionParameters.putOpt("sessionType", sessionType)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    oppoField["action_parameters"] = actionParameters.toString()
                    map["oppoField"] = oppoField
                    val payload = JSONObject()
                    for ((key, value) in map) {
                        payload.put(key, value)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The whole map becomes the push payload, with its nested JSON objects and the
                // nested map left as they are.
                message.pushPayload = map
                // Sends through the view holder that was found, with the outer activity as the
                // listener.
                MessageSender.sendChecked(chatDataController, d1, message, this@ChatAct)
            }
        }
    }
}
