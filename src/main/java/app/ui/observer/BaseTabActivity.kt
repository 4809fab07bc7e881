/*
 * Base for tabbed screens. initView sets a shared pager layout and title bar, fills in the
 * subclass title, and then calls setupTabs. setupTabs binds the subclass fragments and tab titles
 * to a ViewPager and a SlidingTabLayout. Subclasses can override the title layout and the tab
 * setup.
 */
package app.ui.observer

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.pager.TabPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.braravel.potato.R

/**
 * TabLayout管理的Fragment页面
 */
abstract class BaseTabActivity : BaseActivity() {

    @Override
    override fun initView() {
        setContentLayout(R.layout.base_vp_activity)
        setTitleLayout(getTitleLayoutId())
        // The back control is looked up inside the title layout set on the line above.
        setGoBackView(getTitleView()?.findViewById(R.id.go_back_layout))
        getTitleView()?.findViewById<TextView>(R.id.top_title)?.let {
            it.text = getTitleText()
        }

        setupTabs()
    }

    abstract fun getFragments(): List<Fragment>
    abstract fun getTabTitles(): List<String>
    abstract fun getTitleText(): String

    open fun getTitleLayoutId(): Int {
        return R.layout.base_title
    }

    open fun setupTabs() {
        val tab: SlidingTabLayout = findViewById(R.id.tab_layout)
        val vp: ViewPager = findViewById(R.id.viewPager)
        val fragments = getFragments()
        val titles = getTabTitles()
        // Fragments and titles are paired by index in the adapter and the tab strip.
        vp.setAdapter(TabPagerAdapter(supportFragmentManager, fragments, titles))
        tab.setViewPager(vp, titles.toTypedArray())
    }

    @Override
    override fun statusBarView(): View? {
        return getTitleView()
    }

}
