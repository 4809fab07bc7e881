/*
 * Home screen that pages a list of users, filtered by the saved user settings, next to a
 * horizontal strip of recommended users and an autonym avatar pile. initViews wires both
 * RecyclerViews, a RecyclerManager for the main list and click handling. It then fires the autonym
 * request and may show a location-permission dialog. getData turns the UserSettingBean into a
 * filter JSON and posts it with the NearbyListCallback as receiver; onUserListLoaded hands a
 * loaded list to the manager. Event-bus messages and a positive result from a selection screen
 * restart the list, and each view lookup goes through a per-instance cache that is cleared with
 * the view.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.braravel.potato.R;
import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import com.braravel.potato.ui.activity.tool.HomeSelectAct;
import com.braravel.potato.ui.activity.tool.HomeSelectCityAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.ui.activity.userother.RecommendListAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseApplication;
import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.ui.adapter.UserListAdapter;
import app.ui.adapter.UserStatusAdapter;
import app.user.setting.UserSettingUtils;
import app.user.login.UserUtils;
import app.ui.callback.ResultCallback;
import app.ui.callback.user.UserListCallback;
import app.model.event.ErrorInfo;
import app.model.chat.RecommendItem;
import app.user.action.NearbyListCallback;
import app.net.ApiClient;
import app.ui.fragment.BaseFragment;
import app.ui.dialog3.LocationPermissionDialog;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemClickListener;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.util.text.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the main list's DataLoader and item click listener, as the UserListCallback given to
 * NearbyListCallback, as the click target for the header controls and as the ResultCallback of the
 * location dialog.
 */
public final class HomeFragment extends BaseFragment implements DataLoader, UserListCallback, ItemClickListener<QueryUserMode>,
        View.OnClickListener, ResultCallback {
    /**
     * Created in initViews with this fragment as its callback; getData reads its context and its
     * lastDate cursor from it, and skips the list request while it is null.
     */
    public NearbyListCallback mController;
    /**
     * Owns paging and refresh for the main list; the null checks on it cover calls that arrive
     * before initViews has built it.
     */
    public RecyclerManager<QueryUserMode> controller;
    public UserStatusAdapter userAdapter;
    public UserListAdapter recommendAdapter;
    public LocationPermissionDialog qxDialog;
    /**
     * Views keyed by resource id, filled lazily by findCachedViewById and emptied in onDestroyView
     * and releaseResources.
     */
    public Map<Integer, View> _$_findViewCache;
    
    public HomeFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
    }
    
    @Override
    public void initViews() {
        setContentLayout(2131493204);
        setSecondaryLayout(2131493152);
        UserSettingUtils.UserSettingUtilsHolder settingCompanion = UserSettingUtils.Companion;
        UserSettingBean userSetting = settingCompanion.getUserUtils(getContext()).getUserSetting(getContext());
        UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        Integer sex;
        int sexFlag;
        if (loginUser != null && (sex = loginUser.getSex()) != null && sex.intValue() == 1) {
            sexFlag = 1;
        } else {
            sexFlag = 0;
        }
        // a login user of sex 1 gets sex type 2, everyone else sex type 1
        userSetting.setSexType(sexFlag != 0 ? Integer.valueOf(2) : Integer.valueOf(1));
        // The sex type is saved before the first page loads, so the sex filter in getData already
        // sees the default derived from the login user.
        settingCompanion.getUserUtils(getContext()).saveUser(userSetting);
        Context context = getContext();
        mController = new NearbyListCallback(context, this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LocationPermissionDialog noDialog = null;
        // Inflated without a parent to serve as the main list's empty view.
        View view = inflater.inflate(2131493160, null);
        this.userAdapter = new UserStatusAdapter();
        int recyclerView = R.id.recyclerView;
        RecyclerView userList = (RecyclerView) findCachedViewById(recyclerView);
        Context listContext = getContext();
        userList.setLayoutManager(new LinearLayoutManager(listContext));
        ((RecyclerView) findCachedViewById(recyclerView)).setAdapter(this.userAdapter);
        SmartRefreshLayout layout = (SmartRefreshLayout) findCachedViewById(R.id.pull);
        RecyclerView managedList = (RecyclerView) findCachedViewById(recyclerView);
        UserStatusAdapter adapter = this.userAdapter;
        Intrinsics.checkNotNull(adapter);
        // The manager gets the pull-to-refresh layout, the list, the same userAdapter and this
        // fragment as loader; the data controller of its adapter then receives the empty view.
        BaseAdapter listAdapter = (this.controller = new RecyclerManager<>(layout, managedList, adapter, this)).adapter;
        if (listAdapter != null) {
            DataController entry = listAdapter.dataController;
            if (entry != null) {
                entry.setEmptyView(view);
            }
        }
        RecyclerManager<QueryUserMode> manager = this.controller;
        BaseAdapter managerAdapter;
        if (manager != null) {
            managerAdapter = manager.adapter;
        } else {
            managerAdapter = null;
        }
        if (managerAdapter != null) {
            managerAdapter.itemClickListener = this;
        }
        if (manager != null) {
            // Loads the first page of 20 users as soon as the list is wired.
            manager.loadPage(0, 20);
        }
        LinearLayout cityButton = (LinearLayout) findCachedViewById(R.id.city_button);
        // The city button, filter button, autonym section and recommend title all go to onClick,
        // which first requires a logged-in user.
        AppUtils.setSafeClickListener(cityButton, this);
        ImageView selectButton = (ImageView) findCachedViewById(R.id.select_button);
        AppUtils.setSafeClickListener(selectButton, this);
        ConstraintLayout autonymLayout = (ConstraintLayout) findCachedViewById(R.id.constra_autonyumed);
        AppUtils.setSafeClickListener(autonymLayout, this);
        AppUtils.setSafeClickListener(findCachedViewById(R.id.rlrecommendTitle), this);
        int recommendRecyclerView = R.id.recommendRecyclerView;
        RecyclerView recommendList = (RecyclerView) findCachedViewById(recommendRecyclerView);
        Context recommendContext = getContext();
        // Orientation 0 is horizontal and not reversed, so recommended users scroll sideways.
        recommendList.setLayoutManager(new LinearLayoutManager(recommendContext, 0, false));
        this.recommendAdapter = new UserListAdapter();
        ((RecyclerView) findCachedViewById(recommendRecyclerView)).setAdapter(this.recommendAdapter);
        BaseAdapter recommend = this.recommendAdapter;
        if (recommend != null) {
            recommend.itemClickListener = new ItemClickListener<RecommendItem>() {
                @Override
                public void onItemClick(View view, BaseViewHolder<RecommendItem> holder) {
                    // Recommended rows carry their user in item.any; only a QueryUserMode payload
                    // opens a profile, and a missing item or any other payload ignores the tap.
                    RecommendItem item = holder.adapter.dataController.getItem(holder.getDataPosition());
                    if (item == null) {
                        return;
                    }
                    Object data = item.any;
                    if (data instanceof QueryUserMode) {
                        Context context = HomeFragment.this.getContext();
                        QueryUserMode mode = (QueryUserMode) data;
                        InfoOtherAct.start(context, mode.getId(), mode.getImUserId(), mode);
                    }
                }
            };
        }
        // AutonymHeadsHolder handles the response and fills this fragment's pile layout.
        ApiClient.instance.get("https://image.backend.example/potato/userOperation/getIndexRandAutonym", null, new AutonymHeadsHolder(this));
        Context dialogContext = getContext();
        // Without a context the dialog stays null, and the permission check below then shows
        // nothing.
        this.qxDialog = dialogContext != null ? new LocationPermissionDialog(dialogContext, this) : noDialog;
        String[] permissions = Permission.Group.LOCATION;
        int length = permissions.length;
        int i = 0;
        // show the dialog once any location permission was last stored more than two days ago
        while (i < length) {
            String permission = permissions[i];
            // A permission never stored reads as 0 and so always counts as stale; a time stored
            // three days ago is also below now minus two days, so the dialog shows.
            if (System.currentTimeMillis() - 172800000 <= BaseApplication.appContext.getSharedPreferences("potato", 0).getLong(permission, 0L)) {
                i++;
                continue;
            }
            LocationPermissionDialog dialog = this.qxDialog;
            if (dialog != null) {
                dialog.show();
            }
            // Stops at the first stale permission, so the dialog is shown at most once per setup.
            break;
        }
    }
    
    @Override
    public void onResult(AMapLocation location) {
        // The location fix is passed on as it comes, a null city included.
        String city = location.getCity();
        ChatHelper.reportLocation(city, location.getLatitude(), location.getLongitude());
    }
    
    @Override
    public void getData(int pageIndex, int pageSize) {
        NearbyListCallback nearby = this.mController;
        if (nearby != null) {
            JSONObject object = new JSONObject();
            if (pageIndex == 0) {
                // Page 0 is a fresh start, so the cursor left from earlier scrolling is dropped
                // and lastDate goes out as null.
                nearby.lastDate = null;
            }
            UserSettingBean userSetting = UserSettingUtils.Companion.getUserUtils(nearby.context).getUserSetting(nearby.context);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            // City code -11000 selects nearby mode, where areaCode is null and nearby is "1"; any
            // other code is sent as areaCode with nearby null.
            object.put("areaCode", Intrinsics.areEqual(userSetting.getCityCode(), "-11000") ? null : userSetting.getCityCode());
            object.put("endAge", userSetting.getEndAge());
            object.put("startAge", userSetting.getStartAge());
            // A constellation equal to the fixed sentinel string sends no horoscope filter.
            object.put("horoscope",
                    Intrinsics.areEqual(userSetting.getConstellation(), "\u4e0d\u9650") ? null : userSetting.getConstellation());
            object.put("nearby", Intrinsics.areEqual(userSetting.getCityCode(), "-11000") ? "1" : null);
            Number occupationId = userSetting.getOccupationId();
            // An occupation id of 0 or less sends no profession filter.
            object.put("professionId", occupationId.intValue() <= 0 ? null : userSetting.getOccupationId());
            object.put("lastDate", nearby.lastDate);
            Integer sexType = userSetting.getSexType();
            // A sex type of 0 sends no sex filter, and null passes through as null; authentication
            // below follows the same rule, and vip and excellent also drop out at 0.
            object.put("sex", sexType == null || sexType.intValue() != 0 ? userSetting.getSexType() : null);
            Integer authentication = userSetting.getAuthentication();
            object.put("autonym",
                    authentication == null || authentication.intValue() != 0 ? userSetting.getAuthentication() : null);
            object.put("vip", userSetting.getVip() == 0 ? null : Integer.valueOf(userSetting.getVip()));
            object.put("excellent",
                    userSetting.getExcellent() == 0 ? null : Integer.valueOf(userSetting.getExcellent()));
            // The response goes to the NearbyListCallback, not to this fragment directly.
            ApiClient.postDefaults$default(ApiClient.instance, "https://image.backend.example/potato/userOperation/queryProbeList", object, null, nearby, false, 16);
        }
        // Runs for every page request, even while mController is null, so each further page also
        // refetches the recommend strip through RecommendUserHolder, which replaces that list.
        ApiClient.instance.get("https://image.backend.example/potato/userOperation/queryUserRecommendList", null, new RecommendUserHolder(this));
    }
    
    @Override
    public void onItemClick(View view, BaseViewHolder<QueryUserMode> holder) {
        // The row is resolved through the holder's own adapter and data position; a null item
        // ignores the tap.
        QueryUserMode mode = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (mode == null) {
            return;
        }
        InfoOtherAct.start(getContext(), mode.getId(), mode.getImUserId(), mode);
    }
    
    @Override
    public void onClick(View view) {
        // A user who is not logged in gets a fixed prompt posted on the main looper, and nothing
        // opens.
        if (!UserUtils.Companion.getUserUtils(getContext()).isLogin(getContext())) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("\u8bf7\u6ce8\u518c\u6216\u767b\u9646")) {
                AppHelpers.postContextTask(context, "\u8bf7\u6ce8\u518c\u6216\u767b\u9646", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // Both selection screens use request code 100, and onActivityResult handles their result
        // without checking that code.
        if (id == null || id.intValue() != 2131296519) {
            if (id == null || id.intValue() != 2131297341) {
                if (id != null && id.intValue() == 2131296561) {
                    FaceResultAct.startFaceFlow(getContext());
                } else if (id != null && id.intValue() == R.id.rlrecommendTitle) {
                    // The recommend strip's title row opens the whole list of recommended users.
                    startActivity(new Intent(getContext(), RecommendListAct.class));
                }
            } else {
                startActivityForResult(new Intent(getContext(), HomeSelectAct.class), 100);
            }
        } else {
            HomeSelectCityAct.launchForResult(this, true, 100);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing them makes later lookups
        // search the new view tree instead of returning the old views.
        _$_findViewCache.clear();
    }
    
    /**
     * Delivered on the main thread because both branches touch views or reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo data) {
        int code = data.errorCode;
        // Code 8 reloads from page 0; code 17 with subCode 1 also scrolls to the top and expands
        // the app bar; any other code is ignored.
        if (code == 8) {
            RecyclerManager<QueryUserMode> manager = this.controller;
            if (manager != null) {
                manager.loadPage(0, 20);
            }
        } else if (code == 17 && data.subCode == 1) {
            ((RecyclerView) findCachedViewById(R.id.recyclerView)).scrollToPosition(0);
            RecyclerManager<QueryUserMode> manager = this.controller;
            if (manager != null) {
                manager.loadPage(0, 20);
            }
            ((AppBarLayout) findCachedViewById(R.id.appBarLayout)).setExpanded(true);
        }
    }
    
    @Override
    public void onUserListLoaded(List<QueryUserMode> data) {
        RecyclerManager<QueryUserMode> manager = this.controller;
        if (manager != null) {
            // Passes the list to the manager unchanged, null included.
            manager.setData(data);
        }
    }
    
    @Override
    public boolean useEventBus() {
        return true;
    }
    
    public void releaseResources() {
        _$_findViewCache.clear();
    }
    
    /**
     * Cache hits return at once; a miss searches the current root view and caches only a view that
     * is found, so a fragment without a view or an unknown id returns null and is searched again
     * on the next call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request and result code is accepted; only data whose extra status is true leads to a
        // reload.
        if (data == null) {
            return;
        }
        if (!data.getBooleanExtra("status", false)) {
            return;
        }
        int pull = R.id.pull;
        ((SmartRefreshLayout) findCachedViewById(pull)).resetNoMoreData();
        RecyclerManager<QueryUserMode> manager = this.controller;
        if (manager != null) {
            SmartRefreshLayout layout = (SmartRefreshLayout) findCachedViewById(pull);
            manager.onRefresh(layout);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        TextView view = (TextView) findCachedViewById(R.id.address_tv);
        UserSettingUtils userUtils = UserSettingUtils.Companion.getUserUtils(getContext());
        // Refreshes the city label on each resume, so a city picked on another screen shows on
        // return.
        view.setText((userUtils != null ? userUtils.getUserSetting(getContext()) : null).getCityName());
    }
}
