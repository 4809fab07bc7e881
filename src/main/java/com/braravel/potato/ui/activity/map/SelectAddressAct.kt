/*
 * Lets the user pick an address from a paged list of points of interest, either near the device or
 * matching a keyword, and returns the choice to the caller. getData builds an AMap POI search from
 * the last fix held by the shared AmapLocationHelper. If there is no fix yet, it requests location
 * instead, and the AMapLocation handler reloads the first page once a fix arrives. EventBus
 * handlers on the main thread feed results into the RecyclerManager or stop its refresh spinners.
 * Tapping a row updates the selection, and every exit goes through finishWithResult.
 */
package com.braravel.potato.ui.activity.map

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import app.helper.ChatHelper
import com.braravel.potato.R
import com.braravel.potato.adpter.SelectAddressAdapter
import app.ui.map.base.MapViewFragment
import app.model.ModelBase
import app.location.AmapLocationHelper
import app.location.PoiResultPoster
import app.adapter.base.BaseViewHolder
import app.adapter.decoration.DividerDecoration
import app.adapter.listener.DataLoader
import app.adapter.listener.ItemClickListener
import app.adapter.manager.RecyclerManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectAddressAct: MapViewFragment(),
    TextView.OnEditorActionListener,
    DataLoader,
    ItemClickListener<PoiItem>, View.OnClickListener {

    private var locator : AmapLocationHelper?= null

    private var selectedItem: PoiItem? = null
    /**
     * Starts as the incoming CONTENT extra, so exiting without a tap hands back the caller's own
     * text. A tapped item's title replaces it.
     */
    private var selectedAddress: String? = null
    private var listController: RecyclerManager<PoiItem>? = null

    override fun getData(page: Int, pageSize: Int) {
        val locationInfo = locator?.lastLocation
        // With no fix yet, this asks for location and stops; the AMapLocation handler later calls
        // getData(1, 20).
        if (locationInfo == null) {
            locator?.requestLocationPermission(this)
            return
        }
        searchHelper?.apply {
            val keyWord = findViewById<EditText>(R.id.edit_text).text.toString()
            // Falls back to a fixed city name when the fix has none, because the nearby query
            // limits results to this city.
            val city = locationInfo.city ?: "北京"
            val poiSearch: PoiSearch
            // An empty keyword gives a nearby search around the fix, limited to the city and
            // sorted by distance. Any other keyword gives a search with no city and no bound.
            if (TextUtils.isEmpty(keyWord)) {
                val query = PoiSearch.Query("", "", city)
                query.location = LatLonPoint(locationInfo.latitude, locationInfo.longitude)
                query.cityLimit = true
                query.isDistanceSort = true
                query.pageSize = pageSize
                // Pages at or below 0 map to 1, so page 0 and page 1 both fetch the first page.
                query.pageNum = if (page <= 0) 1 else page
                poiSearch = PoiSearch(this@SelectAddressAct, query)
                //限制搜索范围，根据中心点查询
                val bound = PoiSearch.SearchBound(
                    LatLonPoint(locationInfo.latitude, locationInfo.longitude),
                    50000
                )
                // The radius is in meters, so 50000 limits results to 50 km around the fix.
                poiSearch.bound = bound
            } else {
                val query = PoiSearch.Query(keyWord, "", "")
                query.pageSize = pageSize
                query.pageNum = if (page <= 0) 1 else page
                poiSearch = PoiSearch(this@SelectAddressAct, query)
            }

            // Inside apply, this refers to searchHelper, so the poster, not the activity, receives
            // the search callback.
            poiSearch.setOnPoiSearchListener(this)
            // Runs the search on the SDK's executor
            poiSearch.searchPOIAsyn()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun initView() {
        setContentLayout(2131492944)
        setGoBackView(findViewById(R.id.title_bar_close_))
        if (AmapLocationHelper.instance == null) {
            AmapLocationHelper.instance = AmapLocationHelper(this)
        }
        locator = AmapLocationHelper.instance!!
        selectedAddress = intent.getStringExtra("CONTENT")
        AppUtils.setSafeClickListener(findViewById(R.id.save_button), this)
        AppUtils.setSafeClickListener(findViewById(R.id.title_bar_close_), this)
        findViewById<EditText>(R.id.edit_text).setOnEditorActionListener(this)
        findViewById<LinearLayout>(R.id.address_layout).apply {
            background = ChatHelper.buildStyle(
                ContextCompat.getColor(this@SelectAddressAct, 2131099916),
                100f
            )
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SelectAddressAct)
            addItemDecoration(DividerDecoration(this@SelectAddressAct, 2131100111, 0f, 2131099909, 1f, 1))
        }
        listController = RecyclerManager(
            findViewById<SmartRefreshLayout>(R.id.pull_to),
            findViewById(R.id.recyclerView),
            SelectAddressAdapter(),
            this
        )
        // A header view sits above the POI rows, which is why onItemClick reads the item by
        // holder.dataPosition.
        listController?.adapter?.apply {
            dataController.addHeaderView(
                LayoutInflater.from(this@SelectAddressAct).inflate(
                    R.layout.layout_entry_map,
                    null
                )
            )
        }
        listController?.adapter?.itemClickListener = this
        listController?.loadPage(0, 20)
        // Gives the adapter the incoming address so it can mark the current choice.
        with(listController?.adapter as SelectAddressAdapter) {
            selectedText = selectedAddress
            notifyDataSetChanged()
        }
    }

    override fun onItemClick(view: View, holder: BaseViewHolder<PoiItem>) {
        // A null lookup returns early and keeps the previous selection.
        val item = holder.adapter.dataController.getItem(holder.dataPosition) ?: return
        selectedItem = item
        selectedAddress = item.title
        with(listController?.adapter as SelectAddressAdapter) {
            // A full refresh redraws the previously highlighted row as well.
            selectedText = selectedAddress
            notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ModelBase) {
        // Ends both the pull-to-refresh and load-more animations, whichever one started the
        // request.
        findViewById<SmartRefreshLayout>(R.id.pull_to).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.pull_to).finishLoadMore()
        if ((listController?.adapter?.dataController?.datas?.size ?: 0) > 0) {
            listController?.setData(ArrayList<PoiItem>())
        }
    }

    private val searchHelper = PoiResultPoster()

    /**
     * Always reports RESULT_OK, even from back or close. If no row was tapped, both coordinate
     * extras are null.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("CONTENT", selectedAddress)
        intent.putExtra("LATITUDE", selectedItem?.latLonPoint?.latitude)
        intent.putExtra("LONGITUDE", selectedItem?.latLonPoint?.longitude)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.save_button -> {
                finishWithResult()
            }
            R.id.title_bar_close_ -> {
                finishWithResult()
            }
        }
    }

    /**
     * Only the keyboard search action is handled here; returning false leaves other actions to
     * default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(findViewById<EditText>(R.id.edit_text).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            // Reloads from page 1 with the current text. An empty box turns this back into the
            // nearby search.
            listController?.loadPage(1, 20)
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ArrayList<PoiItem>) {
        listController?.setData(data)
    }

    override fun getMapView() = findViewById<MapView>(R.id.mapview)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: AMapLocation) {
        // A new fix reloads the first page, which completes a search that getData put off for lack
        // of location.
        getData( 1, 20)
    }

    override fun statusBarView(): View {
        return contentView
    }
}
