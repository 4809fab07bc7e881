/*
 * Detail screen for one DynamicMode post: image pager, author card, text, comment list and comment
 * count. initView builds the header holder, comment panel and options dialog. It then binds the
 * post passed as "data", or asks ChatHelper.loadDynamicDetail for the "ID", whose answer comes
 * back through onDynamicLoaded. bindDynamic fills every part of the screen and restarts comment
 * paging. DynamicActionBean events keep the count current, and the field dynamic is what the more
 * button hands to the options dialog.
 */
package com.braravel.potato.ui.activity.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braravel.potato.R
import com.braravel.potato.mvp.mode.circle.DynamicActionBean
import com.braravel.potato.mvp.mode.circle.DynamicMode
import com.braravel.potato.mvp.mode.tool.AlbumMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xy.viewlib.glide.GlideLoadImgView

import java.io.Serializable

import app.base.BaseApplication
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.ui.DensityUtils
import app.helper.ChatHelper
import app.user.login.UserUtils
import app.circle.dialog.DynamicOptionsDialog
import app.ui.callback.circle.DynamicCallback
import app.circle.dynamic.presenter.CommentPanel
import app.circle.dynamic.presenter.DynamicHeadHolder
import app.ui.observer.BaseActivity
import app.circle.dynamic.PhotoPreviewFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailAct : BaseActivity(), DynamicCallback, LoadingView, View.OnClickListener {
    var headerHolder: DynamicHeadHolder? = null
    var dynamicPresenter: CommentPanel? = null

    var commentPresenter: DynamicOptionsDialog? = null
    var dynamic: DynamicMode? = null
    override fun initView() {
        setTitleLayout(R.layout.title_white)
        setContentLayout(R.layout.wy_dynamic_detail_view)
        setGoBackView(findViewById<View>(R.id.close_act_button) as ImageView)
        val tv = findViewById<View>(R.id.title_common_tv) as TextView
        tv.text = "动态"
        val data = intent.getSerializableExtra("data")
        // -1 when no position was sent; it is passed through to CommentPanel unchanged.
        val position = intent.getIntExtra("POSITION", -1)
        val dynamicMore = findViewById<View>(R.id.dynamic_more) as ImageView
        AppUtils.setSafeClickListener(dynamicMore, this)
        isShouldCloseSoftKey(false)
        // -1 when absent, matching what start writes for a null id.
        val id = intent.getLongExtra("ID", -1L)
        val llDynamicHeadContainar = findViewById<View>(R.id.llDynamicHeadContainar) as LinearLayout
        headerHolder = DynamicHeadHolder(this, llDynamicHeadContainar)
        val pull = findViewById<View>(R.id.pull) as SmartRefreshLayout
        val rlDynamic = findViewById<View>(R.id.rlDynamic) as RecyclerView
        val tvCommentSend = findViewById<View>(R.id.tvCommentSend) as TextView
        val etComment = findViewById<View>(R.id.etComment) as EditText
        // headerHolder and this panel must exist before bindDynamic, which writes into both.
        dynamicPresenter = CommentPanel(pull, this, rlDynamic, tvCommentSend, etComment, this, position)

        commentPresenter = DynamicOptionsDialog(this, this)
        if (data != null) {
            // Any non-null extra is cast to DynamicMode; the ID path is used only when "data" is
            // absent.
            dynamic = data as DynamicMode
            bindDynamic(dynamic)
        } else {
            ChatHelper.loadDynamicDetail(id, this)
        }
    }

    fun bindDynamic(data: DynamicMode?) {
        val dynamic = data
        val singleHolder = headerHolder
        val imgs = dynamic?.imgs
        // The pager is shown only with a holder and at least one image; otherwise the banner is
        // hidden.
        if (singleHolder != null && imgs != null && imgs.isNotEmpty()) {
            singleHolder.bannerLayout?.visibility = View.VISIBLE
            // Cleared first so rebinding the same post does not append duplicate pages.
            singleHolder.fragments.clear()
            var i = 0
            val iterator = imgs.iterator()
            while (iterator.hasNext()) {
                // Each page gets its own smallPath, the full image list and its index, so 3 images
                // give POSITION 0, 1 and 2.
                val it = iterator.next() as AlbumMode
                val fragment = PhotoPreviewFragment()
                val bundle = Bundle()
                bundle.putString("KEY", it.smallPath)
                bundle.putSerializable("data", imgs as Serializable?)
                bundle.putInt("POSITION", i++)
                fragment.setArguments(bundle)
                singleHolder.fragments.add(fragment)
            }
            // The adapter is notified after the list is complete, then the indicator is attached
            // to the same pager.
            singleHolder.pagerAdapter?.notifyDataSetChanged()
            singleHolder.indicator?.setViewPager(singleHolder.viewPager)
        } else {
            singleHolder?.bannerLayout?.visibility = View.GONE
        }

        dynamicPresenter?.let {
            it.dynamic = dynamic
            // restart the comment list from the first page
            it.pager?.let { pager ->
                pager.currentPage = pager.firstPage
                // Each reload asks for 20 comments per page.
                pager.pageSize = 20
                // With a refresh layout, it refreshes itself. Without one, page 0 is requested
                // directly from the data loader.
                if (pager.refreshLayout != null) {
                    pager.refreshLayout?.autoRefresh()
                } else {
                    pager.listener?.getData(0, 20)
                }
            }
        }

        ChatHelper.bindUserCard(findViewById<View>(R.id.llCircleUserHead) as LinearLayout, data?.user)
        val cityOccupationView = findViewById<View>(R.id.tv_city_occupation) as TextView
        cityOccupationView.textSize = 11f
        // Styles the city/occupation tag as 11sp dark text on a light pill, with a 100dp corner
        // radius and 4dp by 2dp padding.
        cityOccupationView.setTextColor(BaseApplication.appContext?.resources?.getColor(R.color.c_FF333333)!!)
        cityOccupationView.background = ChatHelper.buildStyle(BaseApplication.appContext?.resources?.getColor(R.color.c_EDECED)!!, DensityUtils.dpToPx(BaseApplication.appContext, 100f).toFloat())
        val paddingValue1 = DensityUtils.dpToPx(BaseApplication.appContext, 2f)
        val paddingValue2 = DensityUtils.dpToPx(BaseApplication.appContext, 4f)
        cityOccupationView.setPadding(paddingValue2, paddingValue1, paddingValue2, paddingValue1)

        ChatHelper.showUserTags(findViewById<View>(R.id.llCircleUserHead) as LinearLayout, data?.user)
        val loginUser = UserUtils.Companion.getUserUtils(this).loginUser
        // The avatar here is the logged-in user's, not the author's.
        ChatHelper.loadAvatar(loginUser?.headimg, findViewById<View>(R.id.imgUser) as GlideLoadImgView, 0, 4)

        (findViewById<View>(R.id.tvCommentContent) as TextView).text = dynamic?.getContent()
        // Type 0 matches neither branch, so this only sets the count's visibility from the current
        // commentNum.
        updateCommentCount(0, dynamic)
    }

    override fun onDynamicLoaded(dynamicMode: DynamicMode?) {
        dynamic = dynamicMode
        bindDynamic(dynamicMode)
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            // dynamic may still be null if the ID lookup has not returned yet.
            R.id.dynamic_more -> commentPresenter?.setDynamic(dynamic, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DynamicActionBean) {
        // The event's own item is adjusted and displayed, whether or not it is the same object as
        // dynamic.
        updateCommentCount(event.getType(), event.getItem())
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Type 33 adds one comment and 34 removes one, and a null count stays null. The label shows
     * "(n)" only when the count is above zero, so a count of 1 with type 34 becomes 0 and the
     * label turns INVISIBLE, keeping its space.
     */
    fun updateCommentCount(type: Int, item: DynamicMode?) {
        when (type) {
            33 -> {
                if (item != null) {
                    item.commentNum = if (item.commentNum == null) null else (item.commentNum)!! + 1
                }
            }

            34 -> {
                if (item != null) {
                    item.commentNum = if (item.commentNum == null) null else (item.commentNum)!! - 1
                }
            }

            else -> {}
        }
        if (item != null && item.commentNum != null && item.commentNum!! > 0) {
            val tvCommentCount = findViewById<View>(R.id.tvCommentCount) as TextView
            tvCommentCount.visibility = View.VISIBLE
            tvCommentCount.text = "(" + item.commentNum + ")"
        } else {
            (findViewById<View>(R.id.tvCommentCount) as TextView).visibility = View.INVISIBLE
        }
    }

    override fun statusBarView(): View {
        return titleView
    }

    companion object {
        /**
         * Either data or id should be given; with data null, initView falls back to loading by id.
         */
        fun start(activity: Context?, data: DynamicMode?, position: Int, id: Long?) {
            val intent = Intent(activity, DynamicDetailAct::class.java)
            intent.putExtra("data", data)
            intent.putExtra("POSITION", position)
            // A null id is written as -1, the same default initView reads when no ID was sent.
            intent.putExtra("ID", id ?: -1L)
            activity?.startActivity(intent)
        }
    }
}
