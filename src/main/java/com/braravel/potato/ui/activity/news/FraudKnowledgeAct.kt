/*
 * Shows a pull-to-refresh list of fraud-knowledge entries under a banner, opening an entry's web
 * link or the contribution screen on tap. initView wraps the list in a RecyclerManager that gets
 * this activity as its data loader, then loads page 0 of 20 rows. getData turns a page request
 * into a GET carrying pageIndex and pageSize. onFraudKnowledgeLoaded hands the rows to the manager
 * and, for codes at or below zero, also fills the banner. onFraudReset shows the error view only
 * when the list holds no rows.
 */
package com.braravel.potato.ui.activity.news

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.adpter.FraudKnowledgeAdapter
import app.banner.BannerImageAdapter as FraudKnowBannerAdapter
import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeBean
import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeFartherMode
import com.braravel.potato.mvp.mode.tool.BannerMode
import app.ui.fraud.ContributionPresenter
import app.ui.fraud.FraudKnowledgePresenter
import app.ui.callback.fraud.FraudKnowledgeCallback
import app.net.ApiClient
import com.braravel.potato.ui.activity.WebAct
import app.ui.observer.BaseActivity
import app.adapter.base.BaseViewHolder
import app.adapter.decoration.DividerDecoration
import app.adapter.listener.DataLoader
import app.adapter.listener.ItemClickListener
import app.adapter.manager.RecyclerManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

class FraudKnowledgeAct : BaseActivity(), DataLoader, FraudKnowledgeCallback,
    ItemClickListener<FraudKnowledgeBean>, View.OnClickListener {

    private var listHelper: RecyclerManager<FraudKnowledgeBean>? = null
    /**
     * Set in initView; getData sends nothing while it is still null, so it must exist before the
     * first page is loaded.
     */
    private var presenter: ContributionPresenter? = null

    override fun getData(index: Int, size: Int) {
        presenter?.run {
            val params = HashMap<String, String>()
            params["pageIndex"] = index.toString()
            params["pageSize"] = size.toString()
            // The reply is handled by a FraudKnowledgePresenter built with this activity and the
            // requested page index.
            ApiClient.instance.get(
                "https://media.example/potato/copywriter/querySwindleList",
                params,
                FraudKnowledgePresenter(this@FraudKnowledgeAct, index)
            )
        }
    }

    override fun onFraudReset() {
        // A missing manager, adapter or data list counts as size 0, so the error view appears when
        // nothing has been shown yet, while rows from earlier pages stay visible.
        if ((listHelper?.adapter?.dataController?.datas?.size ?: 0) <= 0) {
            this.showError()
        }
    }

    override fun initView() {
        setContentLayout(R.layout.act_fraud_content_layout)
        setTitleLayout(R.layout.act_report_title_layout)
        setGoBackView(findViewById(R.id.fraud_title_close))
        val launch: ImageView = findViewById(R.id.edt_button)
        AppUtils.setSafeClickListener(launch, this)
        presenter = ContributionPresenter(this, this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        var refrshManager = findViewById<SmartRefreshLayout>(R.id.pull)
        findViewById<RecyclerView>(R.id.recyclerView).run {
            //创建适配器
            val dataSourceFactory = FraudKnowledgeAdapter()
            //创建列表管理器
            listHelper = RecyclerManager(refrshManager, this, dataSourceFactory, this@FraudKnowledgeAct)
            //添加分割线
            val divider = DividerDecoration(
                this@FraudKnowledgeAct,
                2131100111,
                0f,
                R.color.line_color,
                0.8f,
                1
            )
            addItemDecoration(divider)
        }
        // Item taps reach onItemClick only through this assignment, which runs after listHelper
        // has been created.
        listHelper?.adapter?.run {
            this.itemClickListener = this@FraudKnowledgeAct
        }
        val banner: Banner<BannerMode, FraudKnowBannerAdapter> = findViewById(R.id.banner)
        var list: MutableList<BannerMode> = mutableListOf()
        // The banner starts with an empty list; onFraudKnowledgeLoaded later swaps in the server's
        // banner items.
        banner.setAdapter(FraudKnowBannerAdapter(list))
        // Runs last, after presenter and the click listener are set, so the first page can
        // actually be requested.
        listHelper?.loadPage(0, 20)
    }


    override fun onItemClick(view: View, holder: BaseViewHolder<FraudKnowledgeBean>) {
        val bean = holder.adapter.dataController.getItem(holder.dataPosition)
        bean ?: return
        if (TextUtils.isEmpty(bean.url)) {
            return
        }
        val url = bean.url
        val title = bean.title
        // Only links starting with "http" open WebAct, which also covers "https"; an entry with
        // another scheme is ignored without feedback.
        if (url?.startsWith("http") == true) {
            val inIt = Intent(this, WebAct::class.java)
            inIt.putExtra("URL", url)
            inIt.putExtra("TITLE", title)
            inIt.putExtra("CONTENT", null as String?)
            startActivity(inIt)
        }
    }

    override fun onFraudKnowledgeLoaded(
        data: FraudKnowledgeFartherMode<FraudKnowledgeBean>,
        code: Int
    ) {
        listHelper?.setData(data.pageList.list)
        // Banner data is refreshed only for code 0 or below; for example, code 1 updates the list
        // and leaves the banner as it was.
        if (code <= 0) {
            val banner = findViewById<Banner<BannerMode, FraudKnowBannerAdapter>>(R.id.banner)
            banner.setDatas(data.swindleBannerList)
            // A null or empty banner list hides the banner so it takes no space.
            if (data.swindleBannerList != null && data.swindleBannerList.size > 0) {
                findViewById<Banner<*, *>>(R.id.banner).visibility =View.VISIBLE
            } else {
                findViewById<Banner<*, *>>(R.id.banner).visibility =View.GONE
            }
        }
    }

    override fun statusBarView(): View? {
        return getTitleView()
    }

    /**
     * Only the launch button is registered with this listener, so any click here opens the
     * contribution screen.
     */
    override fun onClick(v: View?) {
        launchFeed()
    }

    private fun launchFeed() {
        val intent = Intent(this, ContributionAct::class.java)
        startActivity(intent)
    }
}
