package com.braravel.potato.mvp.controller.im

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.base.web.callback.LoadingView
import app.chat.bubble.UserInfoFetcher
import app.model.event.ErrorInfo
import app.ui.chat.ImUserCallback
import app.user.login.UserUtils
import com.braravel.potato.R
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.utils.im.ImUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team

/**
 * The chat's title bar: the other side's name (a team's name, or the user's remark or nickname),
 * the unread count of the other sessions, and the more button. For a team the button opens the
 * team drawer; for a user it offers the profile and a report, and to the service account also
 * freezing the user.
 */
class ChatTitleController(
    private val activity: Activity,
    private val sessionId: String?,
    view: View,
    private val type: SessionTypeEnum,
    private val loadingView: LoadingView
) : Observer<List<RecentContact>>, View.OnClickListener {
    private val titleText: TextView = view.findViewById(R.id.chat_title_text)
    private val unreadText: TextView = view.findViewById(R.id.chat_unread_text)

    init {
        view.findViewById<View>(R.id.more_user_button).setOnClickListener(this)
    }

    /** Recent contacts changed: their unread counts with them. */
    override fun onEvent(contacts: List<RecentContact>) {
        showUnread()
    }

    /** After a (re)login the names may have arrived. */
    fun onEvent(statusCode: StatusCode?) {
        if (statusCode == StatusCode.LOGINED) {
            showTitle()
        }
    }

    /** 15: the unread counts changed; 5: the user data changed. */
    fun onMessageEvent(info: ErrorInfo) {
        when (info.errorCode) {
            15 -> showUnread()
            5 -> showTitle()
        }
    }

    /** Fresh data of the user being chatted with: the remark wins over the nickname. */
    fun setUserData(mode: QueryUserMode) {
        if (type == SessionTypeEnum.P2P && mode.imUserId.equals(sessionId, true)) {
            titleText.text = mode.nameWithAlias
        }
    }

    /** Out of this team (left, removed or dismissed): the chat has nothing more to send to. */
    fun setTeamRemoveObserver(team: Team) {
        if (type == SessionTypeEnum.Team && team.id == sessionId) {
            Toast.makeText(activity, "你已不在该群", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

    private fun showUnread() {
        val count = NIMClient.getService(MsgService::class.java).totalUnreadCount
        unreadText.visibility = if (count > 0) View.VISIBLE else View.GONE
        unreadText.text = if (count > 99) "99+" else count.toString()
    }

    private fun showTitle() {
        if (type == SessionTypeEnum.Team) {
            titleText.text = NIMClient.getService(TeamService::class.java).queryTeamBlock(sessionId)?.name
        } else {
            ImUtil.loadUserInfo(sessionId, ImUserCallback { info -> info?.let { titleText.text = it.name } })
        }
    }

    override fun onClick(v: View?) {
        if (type == SessionTypeEnum.Team) {
            activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.END)
            return
        }
        val user = UserUtils.getUserUtils(activity).loginUser
        val isService = user != null && user.imUserId == user.serviceImId
        val items = if (isService) arrayOf("查看资料", "举报", "冻结用户") else arrayOf("查看资料", "举报")
        AlertDialog.Builder(activity).setItems(items) { _, which ->
            when (which) {
                0 -> {
                    loadingView.showLoading("请稍等...")
                    ImUtil.getOneUserInfoService(sessionId, UserInfoFetcher(activity, loadingView, OpenInfoLambda(loadingView, activity)))
                }
                1 -> {
                    loadingView.showLoading("请稍等...")
                    ImUtil.getOneUserInfoService(sessionId, UserInfoFetcher(activity, loadingView, ReportUserLambda(loadingView, activity)))
                }
                else -> ImUtil.getOneUserInfoService(sessionId, UserInfoFetcher(activity, loadingView, FreezeUserLambda(activity)))
            }
        }.show()
    }
}
