/*
 * Shared base for the coin record lists: on setup it installs an empty view with a fixed message
 * and loads the first 20 records. getData sends the page index, the page size and, after page 0, a
 * lastDate cursor as string query parameters, with a CoinConsumptionHandler built around this
 * fragment as receiver. onConsumptionLoaded passes the record list to the RecyclerManager
 * inherited from BaseListFragment. Subclasses supply the view cache through getViewById and
 * releaseResources.
 */
package app.ui.fragment.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.CoinRecordAdapter;
import app.ui.callback.coin.vip.ConsumptionCallback;
import app.pay.result.CoinConsumptionHandler;
import app.pay.result.VipPayments;
import app.net.ApiClient;
import app.base.fragment.BaseListFragment;
import app.adapter.base.BaseAdapter;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;

import com.braravel.potato.mvp.mode.tool.ListMode;
import com.braravel.potato.mvp.mode.user.coin.CoinConsumptionBean;
import com.braravel.potato.mvp.mode.user.coin.CoinRecordChildListBean;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class CoinRecordBaseFragment extends BaseListFragment<CoinRecordChildListBean> implements ConsumptionCallback {
    
    public CoinRecordBaseFragment() {
        super();
        // view cache allocation that this class never keeps
        new LinkedHashMap<>();
    }
    
    @Override
    public void initViews() {
        super.initViews();
        // Inflated without a parent and set as the adapter's empty view, once super.initViews has
        // created the manager.
        View view = LayoutInflater.from(getContext()).inflate(2131493159, null);
        ((TextView) view.findViewById(2131297578)).setText("\u6682\u65e0\u660e\u7ec6");
        RecyclerManager<CoinRecordChildListBean> manager = this.refreshController;
        if (manager != null) {
            BaseAdapter<CoinRecordChildListBean> adapter = manager.adapter;
            if (adapter != null) {
                DataController<CoinRecordChildListBean> entry = adapter.dataController;
                if (entry != null) {
                    entry.setEmptyView(view);
                }
            }
        }
        RecyclerManager<CoinRecordChildListBean> loadManager = this.refreshController;
        if (loadManager != null) {
            // Loads after the empty view is in place, so an empty first page already shows the
            // message.
            loadManager.loadPage(0, 20);
        }
    }
    
    @Override
    public void onConsumptionLoaded(CoinConsumptionBean data) {
        RecyclerManager<CoinRecordChildListBean> manager = this.refreshController;
        if (manager != null) {
            ListMode<CoinRecordChildListBean> recordList = data.getRecordList();
            // A missing record list sends null to setData rather than skipping the call.
            manager.setData(recordList != null ? recordList.getList() : null);
        }
    }
    
    @Override
    public void getData(int pageIndex, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // The cursor is read from the static VipPayments.emptyText; page 0 never sends it, and an
        // empty value is left out as well.
        if (pageIndex != 0 && !TextUtils.isEmpty(VipPayments.emptyText)) {
            map.put("lastDate", VipPayments.emptyText);
        }
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // All values are strings, so page 2 with size 20 sends pageIndex "2" and pageSize "20".
        ApiClient.instance.get("https://image.backend.example/potato/priceVip/recharge", map, new CoinConsumptionHandler(this));
    }
    
    @Override
    public BaseAdapter<CoinRecordChildListBean> createAdapter() {
        return new CoinRecordAdapter();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the subclass's releaseResources after super, so its view cache is emptied along
        // with the destroyed views.
        releaseResources();
    }
}
