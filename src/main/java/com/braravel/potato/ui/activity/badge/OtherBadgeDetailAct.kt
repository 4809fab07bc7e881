/*
 * Shows a badge comparison between another user (right panel) and the logged-in user (left panel).
 * initView binds the header and first fills the left panel from the "data" extra. If no one is
 * logged in, it hides the left panel and divider. Otherwise it fills the left panel from a
 * QueryUserMode built out of the login user. When the comparison data arrives, both panels are
 * redrawn from it, so it replaces what initView drew on the left. An ErrorInfo event with code 8
 * triggers reLoadData.
 */
package com.braravel.potato.ui.activity.badge

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.braravel.potato.R
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.mode.userother.FeatsComparisonBean

import java.io.Serializable

import app.helper.ChatHelper
import app.user.login.UserUtils
import app.ui.binding.DetailBinding
import app.model.event.ErrorInfo
import app.feats.comparison.FeatsComparisonBaseAct

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherBadgeDetailAct : FeatsComparisonBaseAct<DetailBinding>(), View.OnClickListener {
    /**
     * super runs first, then the target user fills the right panel and the current user fills the
     * left panel.
     */
    override fun onFeatsComparisonLoaded(data: FeatsComparisonBean) {
        super.onFeatsComparisonLoaded(data)
        val targetUser: QueryUserMode = data.getTargetUser()
        showBadgeCount(targetUser, (binding as DetailBinding?)?.rightBinding?.rootView)

        val currUser: QueryUserMode = data.getCurrUser()
        showBadgeCount(currUser, (binding as DetailBinding?)?.leftBinding?.rootView)
    }

    override fun initView() {
        super.initView()
        bindSlots((binding as DetailBinding?)?.headerBinding)
        val serializableExtra: Serializable? = intent.getSerializableExtra("data")
        if (serializableExtra is QueryUserMode) {
            // Only a QueryUserMode extra is drawn; any other or missing extra leaves the left
            // panel as inflated until the branch below runs.
            ChatHelper.showUserTagsLimited((binding as DetailBinding?)?.leftBinding?.rootView, serializableExtra, 5)
        }
        if (!UserUtils.Companion.getUserUtils(this).isLogin()) {
            (binding as DetailBinding?)?.leftBinding?.rootView?.visibility = View.GONE
            (binding as DetailBinding?)?.divider?.visibility = View.GONE
        } else {
            (binding as DetailBinding?)?.leftBinding?.rootView?.visibility = View.VISIBLE
            // Copies the login user's fields one by one; getName feeds both alias and name, and a
            // null login user leaves every field null.
            val user = QueryUserMode()
            val loginUser: UserBean? = UserUtils.Companion.getUserUtils(this).loginUser
            user.setAliasName(loginUser?.getName())
            user.setAutonym(loginUser?.getAutonym())
            user.setExcellent(loginUser?.excellent)
            user.setHeadimg(loginUser?.headimg)
            user.setMysterious(loginUser?.mysterious)
            user.setName(loginUser?.getName())
            user.setRedskins(loginUser?.redskins)
            user.setRespected(loginUser?.respected)
            showBadgeCount(user, (binding as DetailBinding?)?.leftBinding?.rootView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ErrorInfo) {
        // Only code 8 reloads; all other error codes are ignored here.
        if (event.errorCode == 8) {
            reLoadData()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun statusBarView(): View {
        return titleView
    }

    override fun isSelf(): Boolean {
        return false
    }

    /**
     * The count shown is whatever showUserTagsLimited returns while drawing at most 5 tags; a
     * return of 7 gives "7个勋章" in tv_all, found inside the given panel.
     */
    fun showBadgeCount(user: QueryUserMode?, rlCount: View?) {
        val badgeCount: Int = ChatHelper.showUserTagsLimited(rlCount, user, 5)
        ChatHelper.bindUserCard(rlCount, user)
        val tvAll: TextView? = rlCount?.findViewById<TextView>(R.id.tv_all)
        tvAll?.text = "${badgeCount}个勋章"
    }

    override fun createBinding(): ViewBinding {
        return DetailBinding.inflate(layoutInflater)
    }

}
