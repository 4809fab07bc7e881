/*
 * Shows a paged feed of posts for one tab, chosen by the "DYNAMIC_TYPE" argument: recommended,
 * same-city, or friends-only (any other value). The list base calls getData. On the first page,
 * getData also asks for the official notice, whose callback onOfficialFdLoaded adds or removes a
 * banner header. It then calls requestData, which picks a presenter request by tab. Requests go
 * out only while isResumed, set in onResume and onPause, is true. For same-city, users with sex 1
 * and registerPay not 1 are sent to RegStep3Act first, and onMessageEvent reloads when it receives
 * the matching activation value.
 */
package app.circle.dynamic

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.observer.BaseActivity
import app.circle.dynamic.presenter.OfficialFdPresenter
import app.face.ConfigHolder
import app.helper.ChatHelper
import app.location.GroupLocationHelper
import app.model.event.ErrorInfo
import app.net.ApiClient
import app.net.TimeLabelUtils
import app.ui.callback.ResFatherCallback
import app.ui.callback.ResultCallback
import app.ui.callback.circle.OfficialFdCallback
import app.user.login.UserUtils
import app.user.setting.UserSettingUtils
import app.util2.AppUtils
import app.view.binding.ItemBinder
import com.amap.api.location.AMapLocation as CityItem
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.circle.OfficialFdMode
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.mvp.mode.tool.ResFatherMode
import com.braravel.potato.mvp.mode.tool.ResMode
import com.braravel.potato.ui.activity.WebAct
import com.braravel.potato.ui.activity.dynamic.ThemeDynamicAct
import com.braravel.potato.ui.activity.login.RegStep3Act
import com.braravel.potato.ui.activity.news.FraudKnowledgeAct
import com.braravel.potato.ui.activity.news.TitleNotificationAct
import com.braravel.potato.ui.activity.tool.HomeSelectCityAct
import com.braravel.potato.view.multi.DynamicBarView
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 圈子 - 动态列表页
 * 按类型加载推荐、同城或好友动态，顶部包含话题栏与官方通知
 */
class DynamicFragment : DynamicListFragment(), View.OnClickListener, ItemBinder<Any>, OfficialFdCallback, ResFatherCallback, ResultCallback {

    /**
     * Official-notice banner, inflated once in initViews. It joins the list headers only when a
     * notice with both content and url arrives, and leaves them when one arrives without.
     */
    private var bannerView: View? = null
    private var headerView: View? = null
    /**
     * Overwritten in initViews by the argument. A missing argument makes this null, which
     * requestData treats like the friends tab.
     */
    private var type: String? = "DYNAMIC_TYPE_RECOMMEND"
    /**
     * Located city from onResult. While it stays null and no city is chosen in settings, same-city
     * loads ask for location permission instead of loading.
     */
    private var selectedCity: CityItem? = null
    private var locationHelper: GroupLocationHelper? = null

    override fun initViews() {
        super.initViews()
        // Inflated without a parent so it can be added to the list headers later.
        bannerView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_official_notice, null)
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_header, null)

        // 官方通知图标
        val powerImg = bannerView?.findViewById<ImageView>(R.id.powerImg)
        ChatHelper.loadAvatar(R.mipmap.ic_check, powerImg)

        // 将顶部头部添加到列表
        val splashAd = refreshController?.adapter?.dataController
        if (splashAd != null) {
            splashAd.addHeaderView(headerView!!)
        }

        val mDynamicBarView = headerView?.findViewById<DynamicBarView>(R.id.mDynamicBarView)
        mDynamicBarView?.setListener(this)
        headerView?.findViewById<View>(R.id.help_ll)?.let { AppUtils.setSafeClickListener(it,this) }  // 帮助
        headerView?.findViewById<View>(R.id.iv_high_description)?.let { AppUtils.setSafeClickListener(it,this) }  // 进入平台规范
        headerView?.findViewById<View>(R.id.official_notice_container)?.let { AppUtils.setSafeClickListener(it,this) }  // 官方通知容器
        headerView?.findViewById<View>(R.id.tv_select_city)?.let { AppUtils.setSafeClickListener(it,this) }  // 选择城市

        // Needs the fragment attached when initViews runs. This fragment is passed as the helper's
        // result callback.
        locationHelper = GroupLocationHelper(context!!, this)
        // Read here, so initViews must run before getData for requestData to see the tab.
        type = arguments?.getString("DYNAMIC_TYPE")
    }

    /**
     * Page 0 resets the presenter's lastDate on the recommend and friends tabs, so a refresh does
     * not reuse the value left by earlier paging.
     */
    fun requestData(currentPage: Int, pageSize: Int) {
        // Compared with false because the field is nullable. While paused, only the spinners are
        // stopped, and onResume loads again later.
        if (isResumed == false) {
            getRefreshLayout().finishLoadMore()
            getRefreshLayout().finishRefresh()
        } else {
            when (type) {
                "DYNAMIC_TYPE_RECOMMEND" -> {
                    dataPresenter?.let {
                        if (currentPage == 0) {
                            it.lastDate = null
                        }
                        it.requestPage(JSONObject(), currentPage, pageSize, null, null, null)
                    }
                }
                "DYNAMIC_TYPE_SAME_CITY" -> {
                    // With no logged-in user, the activation check below is skipped.
                    val loginUser = UserUtils.getUserUtils(activity).loginUser
                    // 未完成注册付费的用户需先激活
                    if (loginUser?.sex == 1 && loginUser?.registerPay != 1) {
                        // Both spinners are stopped by hand because no request will finish them.
                        getRefreshLayout().finishLoadMore()
                        getRefreshLayout().finishRefresh()
                        val baseActivity = activity as BaseActivity
                        val intent = Intent(baseActivity, RegStep3Act::class.java)
                        intent.putExtra("data", null as Serializable?)
                        // onMessageEvent reacts to this same value by running the city load again.
                        intent.putExtra("TYPE", ActivationTypeEnumMode.DYNAMICSELECTCITY)
                        baseActivity.startActivity(intent)
                        return
                    }
                    // A city chosen for the circle is listed; else, until a city is known, location
                    // is requested instead of loading a page.
                    if (chosenCity() != null) {
                        // The setting is read again here, so the name passed is the current one.
                        dataPresenter?.loadByCity(currentPage, pageSize, chosenCity())
                    } else if (selectedCity == null) {
                        // No page is requested; the list waits for onResult.
                        locationHelper?.requestLocationPermission(activity)  //获取当前位置
                    } else {
                        dataPresenter?.loadByCity(currentPage, pageSize, selectedCity?.city)
                    }
                }
                else -> {
                    dataPresenter?.let {
                        if (currentPage == 0) {
                            it.lastDate = null
                        }
                        // The friends flag is the only difference from the recommend request.
                        val params = JSONObject()
                        params.put("friends", 1)
                        it.requestPage(params, currentPage, pageSize, null, null, null)
                    }
                }
            }
        }
    }

    /**
     * The city chosen for the circle in HomeSelectCityAct, or null when none is: no code (cleared) or
     * 全部 (-11000, which home reads as nearby).
     */
    private fun chosenCity(): String? {
        val setting = UserSettingUtils.Companion.getUserUtils(activity).getUserSetting(activity)
        // A null code or "-11000" gives null even when a name is stored. Any other code returns
        // circleCityName as it is.
        return if (setting.circleCityCode == null || setting.circleCityCode == "-11000") null else setting.circleCityName
    }

    // 城市选择结果回调
    override fun onResult(cityItem: CityItem?) {
        // Kept so that later same-city loads and activation events reuse this city instead of
        // locating again.
        selectedCity = cityItem
        dataPresenter?.loadByCity(startPage, pageSize, selectedCity!!.city)
    }

    // ItemBinder 接口 - 热门话题点击事件
    override fun onItemClick(view: View, item: Any, position: Int, flag: Boolean, extraFlag: Boolean) {
        // Items must be ResMode. The topic id becomes the int TYPE extra and its content the
        // TITLE.
        val resMode = item as ResMode
        val context = context
        val type = resMode.id.toInt()
        val title = resMode.getContent()

        val intent = Intent(context, ThemeDynamicAct::class.java)
        intent.putExtra("TYPE", type)
        intent.putExtra("TITLE", title)
        context?.startActivity(intent)
    }

    override fun onOfficialFdLoaded(data: OfficialFdMode?) {
        // Does nothing when the list or the banner isn't set up.
        val refreshController = refreshController ?: return
        val adapter = refreshController.adapter ?: return
        val bannerView = bannerView ?: return
        val content = data!!.content
        val url = data.url

        if (content != null && url != null) {
            // 替换 {url} 为真实 URL
            val displayContent = content.replace("{url}", url)

            // 查找 URL 位置
            val start = displayContent.indexOf(url)
            val end = start + url.length

            // When the url is not in the text, start is -1, and this branch shows the raw content.
            if (start >= 0 && end >= 0 && end <= displayContent.length) {
                val spannableString = SpannableString(displayContent)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val context = context
                        val linkUrl = data.url
                        // Only links starting with http open WebAct; a tap on any other link does
                        // nothing.
                        if (linkUrl != null && linkUrl.startsWith("http")) {
                            val intent = Intent(context, WebAct::class.java)
                            intent.putExtra("URL", linkUrl)
                            intent.putExtra("TITLE", null as String?)
                            intent.putExtra("CONTENT", null as String?)
                            context?.startActivity(intent)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn in blue, with no underline.
                        ds.color = ContextCompat.getColor(context!!, R.color.blue_2C8EBF)
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                bannerView.findViewById<TextView>(R.id.official_content_tv).text = spannableString
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                bannerView.findViewById<TextView>(R.id.official_content_tv).movementMethod = LinkMovementMethod.getInstance()
            } else {
                // URL 位置错误，显示原始内容
                bannerView.findViewById<TextView>(R.id.official_content_tv).text = data.content
            }

            if (data.createTime != null)
                // createTime is parsed as a long for the relative time label; without it the old
                // time text stays.
                bannerView.findViewById<TextView>(R.id.official_time_tv).text = TimeLabelUtils.formatRelativeTime(data.createTime!!.toLong())
            bannerView.findViewById<TextView>(R.id.officialEmail).text = data.name
            // The list's headers also hold the empty text and headerView, so the banner is looked
            // for itself. This keeps repeated refreshes from stacking copies.
            if (!adapter.dataController.headers.contains(bannerView)) {
                adapter.dataController.addHeaderView(bannerView)
            }
        } else {
            // 数据为空，移除官方通知
            val index = adapter.dataController.headers.indexOf(bannerView)
            if (index >= 0) {
                adapter.dataController.headers.removeAt(index)
                adapter.dataController.adapter.notifyItemRemoved(index)
            }
        }
    }

    /**
     * 从服务器获取动态数据，首页时同时请求官方通知
     * @param currentPage 当前页
     * @param pageSize 每页大小
     */
    override fun getData(currentPage: Int, pageSize: Int) {
        if (currentPage == 0) {
            // Fetched only on page 0, so loading more pages doesn't refetch the notice. The
            // presenter gets this fragment as its callback.
            ApiClient.instance.get("https://image.dynamic-app.example/potato/copywriter/getOfficialFd", null, OfficialFdPresenter(this))
        }
        requestData(currentPage, pageSize)
    }

    // ResFatherCallback 接口
    override fun onModeLoaded(config: ResFatherMode) {
        // Answers the loadConfig call made by the rules icon. The page opens only for a URL
        // starting with http.
        val context = context
        val url = config.getPlatformNormUrl()
        if (url != null && url.startsWith("http")) {
            val intent = Intent(context, WebAct::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", "平台使用规范")
            intent.putExtra("CONTENT", null as String?)
            context?.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry status true lead to a reload.
        if (data == null) return

        val status = data.getBooleanExtra("status", false)
        if (!status) return

        // Resets the no-more-data state so paging can go on after the reload.
        this.getRefreshLayout().resetNoMoreData()
        // The same-city tab's onResume reloads the list once the header's city has changed.
        if (type == "DYNAMIC_TYPE_SAME_CITY") return
        // The result comes before onResume, while requestData sends nothing: the reload waits until the
        // screen is back.
        this.getRefreshLayout().post { refreshController?.onRefresh(getRefreshLayout()) }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Request code 100; the result comes back through onActivityResult.
            R.id.tv_select_city -> HomeSelectCityAct.launchForResult(this, false,100)
            R.id.help_ll -> {  // 帮助
                val intent = Intent(context, FraudKnowledgeAct::class.java)
                startActivity(intent)
            }
            R.id.official_notice_container -> {  // 官方通知容器
                val intent = Intent(context, TitleNotificationAct::class.java)
                startActivity(intent)
            }
            R.id.iv_high_description -> {  // 进入平台规范
                // The config comes back to this fragment through onModeLoaded.
                ConfigHolder.instance!!.loadConfig(context, this)
            }
        }
    }

    /**
     * Delivered on the main thread because the handler starts presenter loads and location
     * requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivationTypeEnumMode) {
        // Same city choice as requestData, but it always starts from startPage.
        if (event == ActivationTypeEnumMode.DYNAMICSELECTCITY) {
            if (chosenCity() != null) {
                dataPresenter?.loadByCity(startPage, pageSize, chosenCity())
            } else if (selectedCity == null) {
                locationHelper?.requestLocationPermission(activity)  //获取当前位置
            } else {
                dataPresenter?.loadByCity(startPage, pageSize, selectedCity?.city)
            }
        }
        else if (event == ActivationTypeEnumMode.DYNAMICMORE) {
            // The DYNAMICMORE value is sent by onResume's activation redirect; this runs the
            // normal tab load.
            requestData(startPage, pageSize)
        }
    }


    /**
     * Only ever set to true or false. Because requestData sends nothing while it is false,
     * onActivityResult posts its refresh.
     */
    private var isResumed: Boolean? = false

    override fun onResume() {
        super.onResume()
        isResumed = true
        // True only on the same-city tab, when the header's city text differs from the current
        // choice.
        var cityChanged = false
        if (type == "DYNAMIC_TYPE_SAME_CITY") {
            // The same-city tab reads the chosen city again on every resume, so a new choice shows when the user returns,
            // and a list loaded for the city the header named before (a choice made on another tab) loads again below.
            val header = headerView?.findViewById<TextView>(R.id.tv_select_city)
            // Falls back to the placeholder string. A header that showed a city name before the
            // choice was cleared therefore differs, and the list reloads.
            val city = chosenCity() ?: getString(R.string.circle_select_city)
            cityChanged = header?.text?.toString() != city
            header?.text = city
            val loginUser = UserUtils.getUserUtils(activity).loginUser
            // The same activation check as requestData, tagged DYNAMICMORE so that onMessageEvent
            // runs requestData afterwards.
            if (loginUser?.sex == 1 && loginUser?.registerPay != 1) {
                getRefreshLayout().finishRefresh()
                this.getRecyclerView().scrollToPosition(0)
                val baseActivity = activity as BaseActivity
                val intent = Intent(baseActivity, RegStep3Act::class.java)
                intent.putExtra("data", null as Serializable?)
                intent.putExtra("TYPE", ActivationTypeEnumMode.DYNAMICMORE)
                baseActivity.startActivity(intent)
                return
            }
        }

        // 仅在列表数据为空或同城的城市已换时重新加载
        if (refreshController?.adapter?.dataController?.datas?.isEmpty() != true && !cityChanged) {
            return
        }
        // Always page 0 with a fixed size of 20, not the fragment's pageSize.
        refreshController?.loadPage(0, 20)
        this.getRecyclerView().scrollToPosition(0)
    }

    /**
     * ErrorInfo事件处理
     */
    override fun onMessageEvent(mode: ErrorInfo) {
        super.onMessageEvent(mode)
        // Only error 17 with subCode 2 reloads the first page; every other error gets just the
        // base handling.
        if (mode.errorCode == 17) {
            if (mode.subCode == 2) {
                this.getRecyclerView().scrollToPosition(0)
                refreshController?.loadPage(0, 20)
                return
            }
        }
    }

    // 启用 EventBus
    override fun useEventBus(): Boolean {
        // Returning true opts into the base class's EventBus handling, which both onMessageEvent
        // handlers rely on.
        return true
    }

    override fun onPause() {
        super.onPause()
        // While this is false, requestData only stops the spinners.
        isResumed = false
    }
}
