/*
 * Builds a three-page feed pager in which each page is the same DynamicFragment class, told its
 * feed kind only by the "DYNAMIC_TYPE" string in its arguments, and locks parts of it for some
 * logged-in users. When the user's sex is 1 and registerPay is not 1, swiping is turned off, tab
 * clicks open RegStep3Act, and the save button opens that activation screen instead of the release
 * chooser dialog. An ActivationTypeEnumMode event from EventBus unlocks the pager again and, for
 * DYNAMICREALSE, shows the dialog the user first asked for. initViews must run first, since it
 * sets the layout the view getters search and creates loadingDialog2.
 */
package com.braravel.potato.ui.fragment.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.fragment.BaseFragment
import app.base.pager.TabPagerAdapter
import app.circle.dialog.ReleaseChooserDialog
import app.circle.dynamic.DynamicFragment
import app.tab.model.TabMarker
import app.tab.model.TabSelectListener
import app.ui.observer.BaseActivity
import app.user.login.UserUtils
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.ui.activity.login.RegStep3Act
import android.widget.TextView
import com.braravel.potato.view.SwipeViewPager
import com.braravel.potato.view.ClickTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class MainDynamicFragment : BaseFragment(), View.OnClickListener, TabMarker, TabSelectListener {

    // The layout's views, looked up on each use as the synthetic accessors did.
    private val vpDynamic get() = requireView().findViewById<SwipeViewPager>(R.id.vpDynamic)!!
    private val slideTabLayout get() = requireView().findViewById<ClickTabLayout>(R.id.slideTabLayout)!!
    private val save_button get() = requireView().findViewById<TextView>(R.id.save_button)!!

    /**
     * fragments and titles are index-aligned: position 0 is the recommend feed "全部", 1 the
     * same-city feed, and 2 the friends feed.
     */
    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun initViews() {
        // This must come before any view getter is used, because each getter calls
        // requireView().findViewById on this layout.
        setContentLayout(R.layout.activity_dynamic)
        // With no context, loadingDialog2 stays null, and every later show() call made through ?.
        // does nothing.
        loadingDialog2 = context?.let {
            ReleaseChooserDialog(it)
        }

        val recommendDynamicFragment = DynamicFragment()
        val recommendDynamicFragmentArgs = Bundle()
        recommendDynamicFragmentArgs.putString("DYNAMIC_TYPE","DYNAMIC_TYPE_RECOMMEND")
        recommendDynamicFragment.arguments =  recommendDynamicFragmentArgs

        val sameCityDynamicFragment = DynamicFragment()
        val sameCityDynamicFragmentArgs = Bundle()
        sameCityDynamicFragmentArgs.putString("DYNAMIC_TYPE","DYNAMIC_TYPE_SAME_CITY")
        sameCityDynamicFragment.arguments = sameCityDynamicFragmentArgs

        val sameFriendsDynamicFragment = DynamicFragment()
        val sameFriendsDynamicFragmentArgs = Bundle()
        sameFriendsDynamicFragmentArgs.putString("DYNAMIC_TYPE", "DYNAMIC_TYPE_SAME_FRIENDS")
        sameFriendsDynamicFragment.arguments = sameFriendsDynamicFragmentArgs

        fragments.add(recommendDynamicFragment)
        fragments.add(sameCityDynamicFragment)
        fragments.add(sameFriendsDynamicFragment)

        titles.add("全部")
        titles.add("同城")
        titles.add("豆友")
        // Using childFragmentManager nests the three pages under this fragment.
        vpDynamic.adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        slideTabLayout.setViewPager(vpDynamic, titles.toTypedArray())

        val userBean = UserUtils.getUserUtils(activity).loginUser
        // When no user is logged in, maleFlag is false, so the pager stays unlocked.
        val maleFlag = userBean != null && userBean.sex == 1

        if (maleFlag) {
            // For example, sex 1 with registerPay 0 turns swiping off and sets clickedPosition to
            // 1. Sex 1 with registerPay 1, or any other sex, keeps swiping on with clickedPosition
            // -1.
            val hasPayed = userBean != null && userBean.registerPay == 1
            if (!hasPayed) {
                vpDynamic.setCanSwipe(false)
                slideTabLayout.clickedPosition = 1
            }else{
                vpDynamic.setCanSwipe(true)
                slideTabLayout.clickedPosition = -1
            }
        }else{
            vpDynamic.setCanSwipe(true)
            slideTabLayout.clickedPosition = -1
        }

        // Tab clicks now reach onTabSelected.
        slideTabLayout.setOnTabClickedListener(this)
        AppUtils.setSafeClickListener(save_button, this)
    }

    /**
     * The user check runs again on each click rather than reusing the initViews result, so a
     * stored user that changed later is seen. position is not read. A locked user gets RegStep3Act
     * with a null "data" and TYPE DYNAMICMORE.
     */
    override fun onTabSelected(position: Int) {

        val userBean = UserUtils.getUserUtils(activity).loginUser
        val maleFlag = userBean != null && userBean.sex == 1
        if (maleFlag) {
            val hasPayed = userBean != null && userBean.registerPay == 1
            if (!hasPayed) {
                //先激活
                startActivity(Intent(activity, RegStep3Act::class.java).putExtra("data", null as Serializable?)
                    .putExtra("TYPE", ActivationTypeEnumMode.DYNAMICMORE))
            }
        }
    }

    /**
     * Only save_button is handled, and only for a logged-in user; when isLogin is false the click
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_button -> {
                if (UserUtils.getUserUtils(context).isLogin(context)) {
                    runWithActivation({
                        loadingDialog2?.show()
                    }, activationTypeEnumMode = ActivationTypeEnumMode.DYNAMICREALSE)
                }
            }
        }
    }

    /** 运行激活 */
    private fun runWithActivation(funAct: () -> Unit, activationTypeEnumMode: ActivationTypeEnumMode) {
        val userBean = UserUtils.getUserUtils(activity as BaseActivity).loginUser
        // With a null user, userBean?.sex == 1 is false, so funAct runs. With sex 1 and
        // registerPay null or anything other than 1, the activation screen opens instead.
        if (
            userBean?.sex == 1 &&
            userBean?.registerPay != 1
        ) {
            startActivity(Intent(activity, RegStep3Act::class.java).putExtra("data", null as Serializable?)
                .putExtra("TYPE", activationTypeEnumMode))
            // Returning here skips funAct; for DYNAMICREALSE, the dialog is shown later by
            // onMessageEvent.
            return
        }

        funAct()
    }

    /**
     * This is set to null when the fragment is constructed, before initViews assigns it.
     */
    private var loadingDialog2: ReleaseChooserDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Its views are looked up on each use, so no cache is kept to release.
    override fun releaseResources() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The handler runs on the main thread because it touches views. Any ActivationTypeEnumMode
     * event unlocks the pager, including modes meant for other screens, but only DYNAMICREALSE
     * reopens the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivationTypeEnumMode) {
        vpDynamic.setCanSwipe(true)
        slideTabLayout.clickedPosition = -1
        if (event == ActivationTypeEnumMode.DYNAMICREALSE) {
            loadingDialog2?.show()
        }
    }

}
