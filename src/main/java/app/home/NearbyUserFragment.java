/*
 * Shows a paged list of nearby users, and each page query carries the device's position. initViews
 * creates the presenter, the divider, the full-size empty view and the click routing, then asks
 * the list for page 0 with 20 rows. getData runs a one-shot location fix for page 0, or when no
 * fix is stored yet. The fix arrives in onLocationChanged, which stores it and asks the presenter
 * for page 0. Later pages reuse the stored fix. The presenter's results come back through
 * onUserListLoaded into the list, and onDestroyView releases the location client.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.listener.ItemClickListener;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.base.fragment.BaseListFragment;
import app.ui.adapter.NearbyUserAdapter;
import app.ui.callback.user.UserListCallback;
import app.user.action.NearbyListCallback;

public final class NearbyUserFragment extends BaseListFragment<QueryUserMode> implements UserListCallback, ItemClickListener<QueryUserMode>, AMapLocationListener {

    /**
     * Null until initViews runs, which is why every use checks it first.
     */
    public NearbyListCallback presenter;
    /**
     * The last fix with error code 0. While it is non-null, pages after 0 are queried without
     * locating again.
     */
    public AMapLocation lastLocation;
    /**
     * Built on first use in getData. onDestroyView stops, destroys and clears it.
     */
    public AMapLocationClient locationClient;

    /**
     * 服务器返回附近的人数据
     * @param data 用户列表
     */
    @Override
    public void onUserListLoaded(List<QueryUserMode> data) {
        // Replaces the list's rows with the server data. The data is dropped when no refresh
        // controller exists.
        RecyclerManager<QueryUserMode> refreshController = this.refreshController;
        if (refreshController != null) {
            refreshController.setData(data);
        }
    }

    /**
     * 初始化布局
     */
    @Override
    public void initViews() {
        super.initViews();
        // The presenter holds this fragment as its callback, so its results arrive in
        // onUserListLoaded.
        NearbyListCallback nearbyListCallback = new NearbyListCallback(getContext(), this);
        this.presenter = nearbyListCallback;

        Context context = getContext();
        DividerDecoration listDividerDecoration = new DividerDecoration(context, 2131100111, 0.0f, 2131099913, 0.8f, 1);
        getRecyclerView().addItemDecoration(listDividerDecoration);

        // The view is inflated without a parent, so it gets its list layout params set explicitly
        // below.
        View entryView = LayoutInflater.from(getContext()).inflate(2131493159, null);
        RecyclerManager<QueryUserMode> refreshController = this.refreshController;
        if (refreshController != null) {
            BaseAdapter<QueryUserMode> baseAdapter = refreshController.adapter;
            if (baseAdapter != null) {
                DataController<QueryUserMode> itemManager = baseAdapter.dataController;
                if (itemManager != null) {
                    // The list's empty view, filling it while no one is near; dropped when any
                    // part is missing.
                    itemManager.setEmptyView(entryView);
                }
            }
        }
        // -1 is MATCH_PARENT, so the empty view fills the list in both directions.
        entryView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));

        RecyclerManager<QueryUserMode> refreshController2 = this.refreshController;
        BaseAdapter<QueryUserMode> baseAdapter = refreshController2 != null ? refreshController2.adapter : null;
        if (baseAdapter != null) {
            // Routes row taps to onItemClick.
            baseAdapter.itemClickListener = this;
        }
        if (refreshController2 != null) {
            // Requests the first page with 20 rows, the same size that onLocationChanged uses.
            refreshController2.loadPage(0, 20);
        }
    }

    /**
     * 定位回调
     * @param location 定位的对象
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 stores the location and loads page 0. Any other value empties the list
        // rather than leaving earlier entries on screen.
        if (location.getErrorCode() == 0) {
            lastLocation = location;
            Bundle arguments = getArguments();
            // The "TYPE" argument is passed to the query unchanged. It is null when the fragment
            // has no arguments.
            String string = arguments != null ? arguments.getString("TYPE") : null;

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            NearbyListCallback presenter = this.presenter;
            if (presenter != null) {
                // Always asks for page 0 with 20 rows, because a fix is only requested for page 0
                // or when no fix is stored.
                presenter.loadNearby(0, 20, string, latitude, longitude);
            }
        } else {
            RecyclerManager<QueryUserMode> refreshController = this.refreshController;
            if (refreshController != null) {
                refreshController.setData(new ArrayList<>());
            }
        }
    }

    /**
     * 开始回调
     * @param entries 页码
     * @param attributes 页面长度
     */
    @Override
    public void getData(int entries, int attributes) {
        try {
            // Page 0 always locates again, so a refresh queries from a fresh position. In this
            // branch the rows come later through onLocationChanged, and the requested page size is
            // not used.
            if (entries == 0 || lastLocation == null) {
                // The client is built and registered with this fragment as listener only once;
                // later calls only invoke startLocation() on the same client.
                if (locationClient == null) {
                    // The options ask for a single, latest, high-accuracy fix with an address,
                    // skip the location cache and accept mock locations.
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                    option.setNeedAddress(true);
                    option.setOnceLocation(true);
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    option.setOnceLocationLatest(true);
                    option.setMockEnable(true);
                    option.setLocationCacheEnable(false);
                    locationClient = new AMapLocationClient(getContext());
                    locationClient.setLocationOption(option);
                    AMapLocationClient locationClient2 = this.locationClient;
                    if (locationClient2 != null) {
                        locationClient2.setLocationListener(this);
                    }
                }
                AMapLocationClient locationClient3 = this.locationClient;
                if (locationClient3 != null) {
                    // Called on every page-0 request. With once-location set, each start yields
                    // one callback.
                    locationClient3.startLocation();
                }
            } else {
                Bundle arguments = getArguments();
                String string = arguments != null ? arguments.getString("TYPE") : null;
                AMapLocation location = lastLocation;
                // lastLocation is non-null in this branch, so the 0.0 fallbacks are not reached
                // here.
                double latitude = location != null ? location.getLatitude() : 0.0d;
                double longitude = location != null ? location.getLongitude() : 0.0d;
                NearbyListCallback presenter = this.presenter;
                if (presenter != null) {
                    presenter.loadNearby(entries, attributes, string, latitude, longitude);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only lets Java see that the block ends
            // here, and the original throwable propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * item点击事件
     * @param view 用以区别点击
     * @param holder item
     */
    @Override
    public void onItemClick(View view, BaseViewHolder<QueryUserMode> holder) {
        // Maps the holder back to its row in the adapter's data. A missing item opens nothing.
        QueryUserMode item = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (item == null) {
            return;
        }
        // Passes the user id, the IM user id and the whole item to InfoOtherAct.start.
        InfoOtherAct.start(getContext(), item.getId(), item.getImUserId(), item);
    }

    @Override
    public void onDestroyView() {
        // The client is stopped before it is destroyed and then nulled, so the next getData builds
        // and registers a fresh one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroyView();
        // Cached views belong to the torn-down hierarchy, so the cache is emptied along with it.
        viewCache.clear();
    }

    /**
     * Maps view id to found view. Only non-null lookups are stored, so a miss is looked up again
     * on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void releaseResources() {
        viewCache.clear();
    }

    @Override
    public View getViewById(int viewId) {
        // Checks the cache first, then searches the fragment's root view. It returns null when
        // there is no root view or no view with that id.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = getView();
            if (view != null) {
                View foundView = view.findViewById(viewId);
                if (foundView != null) {
                    viewCache.put(viewId, foundView);
                    view = foundView;
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public BaseAdapter<QueryUserMode> createAdapter() {
        return new NearbyUserAdapter();
    }

    /**
     * 不包装直接抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type parameter is unchecked and erased at run time, so even a checked
        // exception passes through without being wrapped.
        throw (T) throwable;
    }
}
