/*
 * Shows a two-page pager of recent mail and team lists, plus buttons that open screens for
 * searching users, finding friends, nearby users, nearby teams and creating a group. Adding a
 * friend, creating a group and finding nearby teams go through runWithActivation. For a user with
 * sex 1 and registerPay not 1, that helper opens RegStep3Act tagged with an ActivationTypeEnumMode
 * instead of acting. When that mode later arrives as an EventBus event, onMessageEvent starts the
 * same screen the blocked click would have opened, finishing the deferred action. initViews must
 * set the layout before any view getter is used.
 */
package com.braravel.potato.ui.fragment.im

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.base.fragment.BaseFragment
import app.base.pager.TabPagerAdapter
import app.helper.ChatHelper
import app.message.recent.MailListFragment
import app.message.recent.TeamListFragment
import app.ui.observer.BaseActivity
import app.user.login.UserUtils
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.ui.activity.im.team.SelectContactAct
import com.braravel.potato.ui.activity.login.RegStep3Act
import com.braravel.potato.ui.activity.userfind.NearbyUserFindAct
import com.braravel.potato.ui.activity.userother.NearbyTeamAct
import com.braravel.potato.ui.activity.userother.SearchFriendAct
import com.braravel.potato.ui.activity.userother.SearchUserAct
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailFragment : BaseFragment(), View.OnClickListener {

    // The layout's views, looked up on each use as the synthetic accessors did.
    private val tv_create_group get() = requireView().findViewById<TextView>(R.id.tv_create_group)!!
    private val viewpager get() = requireView().findViewById<ViewPager>(R.id.viewpager)!!
    private val tabLayout get() = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)!!
    private val add_friend_button get() = requireView().findViewById<View>(R.id.add_friend_button)!!
    private val find_button get() = requireView().findViewById<View>(R.id.find_button)!!
    private val nearby_group_button get() = requireView().findViewById<View>(R.id.nearby_group_button)!!

    private var fragments = ArrayList<Fragment>()

    private var titles = ArrayList<String>()

    override fun initViews() {
        setContentLayout(R.layout.fragment_mail_list)
        // color is null when there is no context; the button background is then cleared instead of
        // taking the shape ChatHelper.buildStyle builds from colorAccent.
        val color = context?.resources?.getColor(R.color.colorAccent)

        //创建群聊按钮
        tv_create_group.background =
            if (color != null) ChatHelper.buildStyle(color, 100f) else null

        // Page order must match the titles below: 0 is MailListFragment with text_recent_message,
        // and 1 is TeamListFragment with the group chat title.
        fragments.add(MailListFragment())
        fragments.add(TeamListFragment())

        context?.resources?.getString(R.string.text_recent_message)?.let { titles.add(it) }
        context?.resources?.getString(R.string.text_group_chat_list_title)
            ?.let { titles.add(it) }
        viewpager.adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        tabLayout.setViewPager(viewpager, titles.toTypedArray())

        // Each view registered here, and address_button below, sends its clicks to onClick.
        AppUtils.setSafeClickListener(add_friend_button, this)
        AppUtils.setSafeClickListener(find_button, this)
        AppUtils.setSafeClickListener(tv_create_group, this)
        AppUtils.setSafeClickListener(nearby_group_button, this)
        AppUtils.setSafeClickListener(requireView().findViewById<View>(R.id.address_button), this)
    }

    /** 运行激活 */
    private fun runWithActivation(funAct: () -> Unit, activationTypeEnumMode: ActivationTypeEnumMode) {
        val userBean = UserUtils.getUserUtils(activity as BaseActivity).loginUser
        // The safe calls make a null user fail the test, so funAct runs. For example, sex 1 with
        // registerPay 0 blocks the action; sex 1 with registerPay 1 lets it run.
        if (
            userBean?.sex == 1 &&
            userBean?.registerPay != 1
        ) {
            val intent = Intent(activity as BaseActivity, RegStep3Act::class.java)
            intent.putExtra("data", null as java.io.Serializable?)
            // TYPE names the blocked action, so the matching onMessageEvent branch can resume it
            // after activation.
            intent.putExtra("TYPE", activationTypeEnumMode)
            (activity as BaseActivity).startActivity(intent)
            // Returning here means funAct runs only through onMessageEvent, once activation posts
            // its mode.
            return
        }

        funAct()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The tabs hold nothing to release; their fragments clean up themselves.
    override fun releaseResources() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Ids with no matching branch fall into the empty else and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.add_friend_button -> {
                runWithActivation({
                    startActivity(Intent(context, SearchUserAct::class.java))
                }, activationTypeEnumMode = ActivationTypeEnumMode.SEARCHADDFRIEDN)
            }

            //查找附近的用户
            2131296358 -> {
                startActivity(Intent(context, NearbyUserFindAct::class.java))
            }

            // Unlike the branches that call runWithActivation, this one opens SearchFriendAct with
            // no activation check.
            R.id.find_button -> {
                startActivity(Intent(context, SearchFriendAct::class.java))
            }

            R.id.tv_create_group -> {

                runWithActivation({
                    startActivity(Intent(context, SelectContactAct::class.java))
                }, activationTypeEnumMode = ActivationTypeEnumMode.CREATTEAM)

            }

            R.id.nearby_group_button -> {
                runWithActivation({
                    startActivity(Intent(context, NearbyTeamAct::class.java))
                }, activationTypeEnumMode = ActivationTypeEnumMode.NEARBYTEAM)

            }

            else -> {

            }

        }

    }

    /**
     * The three modes handled here mirror the three gated onClick branches, so each opens the same
     * screen its funAct would have. Other modes, such as the ones MainDynamicFragment uses, fall
     * into the empty else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: ActivationTypeEnumMode) {
        when (data) {


            //激活后创建群组
            ActivationTypeEnumMode.CREATTEAM -> {
                startActivity(Intent(context, SelectContactAct::class.java))
            }

            //激活后搜索添加好友
            ActivationTypeEnumMode.SEARCHADDFRIEDN -> {
                startActivity(Intent(context, SearchUserAct::class.java))
            }

            //激活后查找附近群组
            ActivationTypeEnumMode.NEARBYTEAM -> {
                startActivity(Intent(context, NearbyTeamAct::class.java))
            }

            else -> {
            }

        }

    }

}
