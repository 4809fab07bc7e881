/*
 * Keeps a chat screen's RecyclerView filled with one session's messages. History pages come from
 * the NIM message service through getHistory and onSuccess, and live messages come through
 * onEvent. Both go through addItem, which maps each message to a numbered row type and may add
 * time rows and continuity-hint rows to adapter.dataController. The loadIng flag and the anchor
 * message are shared by getHistory and its callbacks, so only one query runs at a time and each
 * page continues from the previous result. Scrolling near the top requests the next page, and
 * scrollToEnd posts this object as a delayed Runnable.
 */
package com.braravel.potato.mvp.controller.im

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import app.util2.ActivityStackKt
import app.helper.ChatHelper
import app.chat.notify.TeamNotificationAdapter
import app.chat.bubble.MessageMenuBubble
import app.model.chat.ChatMessage
import app.user.login.UserUtils
import com.braravel.potato.bd.user.imchat.UserChatUtils
import com.braravel.potato.ui.activity.im.ChatAct
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

 /**
  * Property initializers and the init block run in source order, so adapter exists before init
  * attaches it and before chatHeadController is built.
  */
 abstract class ChatBaseDataController(act: ChatAct, val recyclerView: RecyclerView, private val imUserId: String?, sessionTypeEnum: SessionTypeEnum) :
        RecyclerView.OnScrollListener(),
        RequestCallback<List<IMMessage>>,
        Runnable,
        Observer<List<IMMessage>> {

    /**
     * Returns true for any message whose CHAT_CONTINUITY_HINT is true, which keeps it from
     * becoming a normal row. For non-friends it scans datas from the end being written to,
     * counting every row in fistIndex, and shows at most one type 6 row. For friends it adds
     * nothing.
     */
    private fun addContinuityHint(message: IMMessage, append: Boolean): Boolean {
        val extension: MutableMap<String, Any>? = message.localExtension
                ?: return false

        val continuityHint =
                extension?.get("CHAT_CONTINUITY_HINT") ?: return false

        val isMyFriend = NIMClient.getService(FriendService::class.java).isMyFriend(imUserId)

        val items = adapter.dataController

        // A false value, or any non-Boolean value, falls through to return false, and the message
        // is shown normally.
        if (continuityHint == true) {
            if (!isMyFriend) {
                // 拿最后一条
                var fistIndex = 0
                // asReversed gives a reversed view, so when appending, fistIndex 1 is the newest
                // row.
                val its = if (append) adapter.dataController.datas.asReversed() else adapter.dataController.datas
                for (i in its) {
                    fistIndex += 1
                    var item: Any? = i.any

                    if (item is IMMessage) {
                        var extension2: MutableMap<String, Any> =
                                item.localExtension ?: mutableMapOf()
                        var continuityHint = extension2["CHAT_CONTINUITY_HINT"]

                        // A hint already sits at the very end, so the incoming one is deleted from
                        // local history and never shown.
                        if (continuityHint == true && fistIndex == 1) {
                            NIMClient.getService(MsgService::class.java)
                                    .deleteChattingHistory(message, true)
                            return true
                        } else if (fistIndex != 1) {

                            // Reached by the first message row past position 1. Whether or not
                            // that row is a hint, a type 6 row is added and the scan ends.
                            if (continuityHint == true) {
                                if (append) {
                                    NIMClient.getService(MsgService::class.java)
                                            .deleteChattingHistory(item, true)

                                    // The - 1 + 1 cancels out. With getCount() 10 and the old hint
                                    // at fistIndex 3 of the reversed view, index 7 is removed.
                                    items.removeItem(items.getCount() - fistIndex - 1 + 1)

                                } else {
                                    // When prepending, the incoming hint is deleted from local
                                    // history, but its row is still inserted below.
                                    NIMClient.getService(MsgService::class.java)
                                            .deleteChattingHistory(message, true)
                                }
                            }
                            // 6: 连续消息提示条目
                            if (append) {
                                items.addItem(ChatMessage(6, message))
                            } else {
                                items.insertItem(
                                        0,
                                        ChatMessage(6, message)
                                )
                            }
                            return true
                        }
                    }
                }
                // No message row settled the case (for example, datas is empty), so the hint row
                // goes at the current end.
                if (append) {
                    items.addItem(ChatMessage(6, message))
                } else {
                    items.insertItem(0, ChatMessage(6, message))
                }
            }
            return true
        }
        return false
    }

    // 两分钟出一个时间
    private fun getAddTimeStatus(message: IMMessage, append: Boolean): Boolean {
        // Finds the nearest real message at the end being written to. It skips hint messages and
        // non-message rows such as time rows.
        var last: IMMessage? = null
        var its = if (append) adapter.dataController.datas.asReversed() else adapter.dataController.datas
        for (i in its) {
            val item: Any? = i.any
            if (item !is IMMessage) {
                continue
            }
            var localExtension: MutableMap<String, Any> = item.localExtension ?: mutableMapOf()


            if (localExtension["CHAT_CONTINUITY_HINT"] == true) {
                continue
            } else {
                last = item
                break
            }
        }

        // There is nothing to compare against, so the first message gets a time row.
        if (last == null) {
            return true
        }


        // 10:00:00 against 10:02:30 gives 150000 ms, which is over 120000, so a time row is added.
        // A 90-second gap adds none.
        return Math.abs(message.time - last.time) > 2 * 60 * 1000
    }

    /**
     * Null messages, other sessions and unmatched types are ignored. Attachments are checked
     * before msgType: image and video give 2, location 3, audio 4, then text 1, tip 9,
     * notification 7 and custom 8.
     */
    fun addItem(message: IMMessage?, append: Boolean) {
        if (message == null) return
        if (message.sessionId != imUserId) return
        Log.e("==``", message.msgType.toString())
        var type: Int
        val attachment = message.attachment
        // 按消息类型选择条目类型
        when {
            (attachment is ImageAttachment) || (attachment is VideoAttachment) -> type =
                    2
            attachment is AudioAttachment -> type = 4
            attachment is LocationAttachment -> {
                type = 3

            }
            message.msgType == MsgTypeEnum.text -> type = 1
            message.msgType == MsgTypeEnum.tip -> type = 9
            message.msgType == MsgTypeEnum.notification -> {
                type = 7
            }

            message.msgType == MsgTypeEnum.custom -> type = 8
            else -> return
        }

        // Computed before any row for this message exists, so the gap is measured against its
        // neighbour only.
        val addStatus = getAddTimeStatus(message, append)


        // Hint messages stop here whether or not a row was shown, so they never get a time row.
        if (addContinuityHint(message, append)) {
            return
        }
        // 5: 时间条目
        if (append) {
            // Prepending inserts the message at 0 first and then the time row at 0, so in both
            // directions the time row ends up above the message.
            if (addStatus) {
                adapter.dataController.addItem(ChatMessage(5, message.time))
            }
            adapter.dataController.addItem(ChatMessage(type, message))
        } else {
            adapter.dataController.insertItem(0, ChatMessage(type, message))
            if (addStatus) {
                adapter.dataController.insertItem(0, ChatMessage(5, message.time))
            }
        }
    }

    val adapter = TeamNotificationAdapter(act,  null)


    /**
     * An empty message stamped now, so the first query asks for messages older than the current
     * time.
     */
    private var anchor: IMMessage = MessageBuilder.createEmptyMessage(imUserId, sessionTypeEnum, System.currentTimeMillis())


    /**
     * Does nothing without a session id or while a query runs. loadIng is cleared by onSuccess,
     * onFailed or onException.
     */
    fun getHistory() {
        if (TextUtils.isEmpty(imUserId)) return
        if (loadIng) return
        loadIng = true
        // The last flag is true only while the list is empty, the same test onSuccess uses to
        // append rather than insert.
        NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 50, adapter.dataController.getCount() <= 0)
                .setCallback(this@ChatBaseDataController)
    }




    /**
     * Linear uuid search over all rows, including time and hint rows. It returns a row index in
     * datas, or -1.
     */
    fun getPosition(message: IMMessage): Int {

        var index = -1
        var fistIndex = 0
        for (i in adapter.dataController.datas) {
            fistIndex++
            val item = i.any
            if (item is IMMessage) {
                if (item.uuid == message.uuid) {
                    return fistIndex - 1
                }
            }
        }
        return index
    }

    private var loadIng = false

    /**
     * Main-looper handler used only for the delayed scroll to the end.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())

    /**
     * Live messages are always appended. For a P2P chat whose stored consecutive-receive count is
     * at least 2, a failed local text message is also passed to addItem. It is flagged
     * CHAT_CONTINUITY_HINT and timed 300 ms after the received one, so addContinuityHint decides
     * whether a hint row appears.
     */
    override fun onEvent(list: List<IMMessage>?) {
        if (list == null) return
        for (i in list) {
            addItem(i, true)
            val loginImUserId = UserUtils.getUserUtils(BaseApplication.appContext).loginUser?.imUserId
            val userChatBean = UserChatUtils.Companion.getUtils(BaseApplication.appContext).getBeanNotEntry(loginImUserId, imUserId)
            if (userChatBean.continuityReceiveNumber >= 2) {

                if (i.sessionType == SessionTypeEnum.P2P) {
                    addItem(ChatHelper.updateMessageExtension(
                            ChatHelper.createTextMessage(i.sessionId, "111", i.sessionType), MsgStatusEnum.fail, "CHAT_CONTINUITY_HINT", true, i.time + 300, false
                    ), true)
                }

            }


            val layoutManager = recyclerView.layoutManager ?: return
            when (layoutManager) {
                is LinearLayoutManager -> {
                    // 获取最后一个可见View的位置
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    Log.e("==``", lastVisibleItemPosition.toString() + "     " + (adapter.dataController.getTotalCount() - 2))
                    // Scrolls only when the view is within the last four rows, or when nothing is
                    // laid out yet (-1), so reading older messages is not interrupted.
                    if (lastVisibleItemPosition >= adapter.dataController.getTotalCount() - 4 || lastVisibleItemPosition < 0) {
                        // 显示在最后一行
                        scrollToEnd()
                    }
                }
            }
        }
    }

    var chatTipMenuController: MessageMenuBubble?

    init {
        // onScrollStateChanged casts to LinearLayoutManager, which holds because it is set here.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(this)
        chatTipMenuController = MessageMenuBubble(recyclerView.context)
    }

    val chatHeadController = ChatHeadController(recyclerView.context, adapter)

    /**
     * Requests older history once scrolling stops with position 3 or lower visible and at least 20
     * rows loaded.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // 接近顶部时加载更早的消息
            if (firstVisibleItemPosition <= 3 && adapter.dataController.getCount() >= 20) {

                getHistory()

            }
        }
    }

    override fun onSuccess(list: List<IMMessage>?) {
        if (list == null) return

        // The first page is appended. Later pages insert each message at 0, so every next message
        // lands above the previous one.
        val append = if (adapter.dataController.getCount() > 0) false else true

        // 第一条非提示消息作为下次查询的锚点
        var findAnchor = true
        for (i in list) {
            addItem(i, append)
            val localExtension: MutableMap<String, Any> = i.localExtension ?: mutableMapOf()
            // The first non-hint message in the returned order becomes the next anchor.
            if (localExtension["CHAT_CONTINUITY_HINT"] != true && findAnchor) {
                anchor = i
                findAnchor = false
            }
        }




        val layoutManager = recyclerView.layoutManager ?: return
        when (layoutManager) {
            is LinearLayoutManager -> {

                if (append) {
                    // 获取最后一个可见View的位置
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Only the first page auto-scrolls, using 500 ms instead of the 200 ms
                    // default.
                    if ((lastVisibleItemPosition >= adapter.dataController.getTotalCount() - 2) || lastVisibleItemPosition < 0) {
                        // 显示在最后一行
                        scrollToEnd(500)
                    }

                }

            }
        }

        loadIng = false
    }

    override fun run() {
        recyclerView
                .scrollToPosition(adapter.dataController.getTotalCount() - 1)
    }

    fun scrollToEnd(time: Long = 200) {
        // Cancels any pending scroll first, so a burst of calls ends in one scroll made time ms
        // after the last call.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(this, time)
    }

    /**
     * Failures only release loadIng, so the next scroll near the top retries from the same anchor.
     */
    override fun onException(e: Throwable?) {
        loadIng = false
    }

    override fun onFailed(code: Int) {
        loadIng = false
    }


    /**
     * Closes the chat activity when the team is removed.
     */
    fun setTeamRemoveObserver(team: Team) {
        ActivityStackKt.finishActivity(ChatAct::class.java)
    }

    // 成员被移除事件
    fun setMemberRemoveObserver(teamMembers: List<TeamMember>) {

    }


}
