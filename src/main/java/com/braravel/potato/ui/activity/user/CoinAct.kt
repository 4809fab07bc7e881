/*
 * Shows the logged-in user's coin balance, two pager tabs for income and expense history, and a
 * recharge entry. initView builds the pager from two parallel lists, fragments and titles, which
 * must stay in the same order so each tab label matches its page. A recharge click asks
 * VipPayments to load prices with this activity as the VipCallback. onVipLoaded then hands the
 * result to the dialog created in initView.
 */
package com.braravel.potato.ui.activity.user

import android.view.View
import androidx.fragment.app.Fragment
import app.base.pager.TabPagerAdapter
import app.dialog.vip2.CoinRechargeDialog
import app.pay.result.VipPayments
import app.ui.binding.ActCoinIndexBinding
import app.ui.binding.ImageTextBinding
import app.ui.callback.coin.vip.VipCallback
import app.ui.fragment.mine.CoinExpenseFragment
import app.ui.fragment.mine.CoinIncomeFragment
import app.ui.observer.BaseDualBindingActivity
import app.user.login.UserUtils
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean

class CoinAct : BaseDualBindingActivity<ImageTextBinding, ActCoinIndexBinding>(), View.OnClickListener, VipCallback {
    private var rechargeDialog: CoinRechargeDialog? = null

    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun initView() {
        super.initView()

        setGoBackView(findViewById(R.id.close_act_button))

        binding?.rechargeText?.let { AppUtils.setSafeClickListener(it, this) }
        // The balance is read once, here; it is not refreshed later in this class. With no
        // logged-in user, the safe call yields null and toString turns it into the text "null".
        binding?.moreText?.text = UserUtils.getUserUtils(this).loginUser?.balance.toString()

        titleBinding?.label?.text = "我的土豆币"

        // The dialog must exist before a recharge click, because onVipLoaded only binds data to it
        // and its safe call skips silently while it is null.
        rechargeDialog = CoinRechargeDialog(this, this, null)

        // 获得明细
        fragmentList.add(CoinIncomeFragment())
        // 支出明细
        fragmentList.add(CoinExpenseFragment())

        titleList.add("获得明细")
        titleList.add("支出明细")

        binding?.viewPager?.adapter = TabPagerAdapter(supportFragmentManager, fragmentList, titleList)
        binding?.tabLayout?.setViewPager(findViewById(R.id.viewpager), titleList.toTypedArray())
    }

    override fun createBinding(): ActCoinIndexBinding = ActCoinIndexBinding.inflate(layoutInflater)

    override fun createTitleBinding(): ImageTextBinding = ImageTextBinding.inflate(layoutInflater)


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.recharge_text -> {
                VipPayments.loadPrices(this, this)
            }
        }
    }


    override fun statusBarView(): View? = titleView

    /**
     * The bean may be null and is passed through unchanged.
     */
    override fun onVipLoaded(bean: CoinVipBean?) {
        rechargeDialog?.bindCoinVip(bean)
    }
}
