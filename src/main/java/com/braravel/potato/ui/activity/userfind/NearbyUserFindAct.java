/*
 * Hosts a three-tab list of nearby users that depends on location permission. getFragments and
 * getTabTitles return parallel lists that are matched by index. Each tab is a NearbyUserFragment
 * told which group to show through its TYPE argument. reLoadData requests the location permission
 * group at runtime, and onResume and setupTabs use a lacksPermissions check to choose between
 * building the tabs and showing the error layout. The clear-location button opens a
 * ClearLocationDialog.
 */
package com.braravel.potato.ui.activity.userfind;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.NearbyUserFragment;
import app.ui.dialog.location.ClearLocationDialog;
import app.ui.observer.BaseTabActivity;
import app.userfind.permission.PermissionDeniedCallback;
import app.userfind.permission.UserFindLoadCallback;
import app.util2.AppUtils;

import com.braravel.potato.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class NearbyUserFindAct extends BaseTabActivity implements View.OnClickListener {
    public static final int defaultFlag = 0;
    /**
     * Created in initView and shown by onClick; the null check in onClick covers a click arriving
     * before initView.
     */
    public ClearLocationDialog loadingDialog;
    public Map<Integer, View> viewCache12 = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache12.clear();
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        View findViewById;
        Map<Integer, View> map = this.viewCache12;
        View view = map.get(Integer.valueOf(i2));
        if (view == null && (findViewById = findViewById(i2)) != null) {
            map.put(Integer.valueOf(i2), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public List<Fragment> getFragments() {
        // The order must match getTabTitles. Index 0 passes no TYPE (null) for everyone, index 1
        // passes TYPE "2" for the women-only tab, and index 2 passes TYPE "1" for the men-only
        // tab.
        ArrayList arrayList = new ArrayList();
        arrayList.add(createFragment(null));
        arrayList.add(createFragment("2"));
        arrayList.add(createFragment("1"));
        return arrayList;
    }

    @Override
    public String getTitleText() {
        return "附近的人";
    }

    @Override
    public List<String> getTabTitles() {
        ArrayList arrayList = new ArrayList();
        // Titles by index are everyone, women only and men only; reordering them without
        // reordering getFragments would mislabel the tabs.
        arrayList.add("全部的人");
        arrayList.add("只看妹子");
        arrayList.add("只看汉子");
        return arrayList;
    }

    @Override
    public int getTitleLayoutId() {
        // Numeric layout resource ID of the title bar, returned to the base class.
        return 2131493196;
    }

    @Override
    public void initView() {
        super.initView();
        // The dialog must exist before the button's listener is attached, since onClick shows it.
        this.loadingDialog = new ClearLocationDialog(this);
        TextView clear_loction_button = (TextView) _$_findCachedViewById(R.id.clear_loction_button);
        // Throws at once if the layout lacks the button, rather than failing later at click time.
        Intrinsics.checkNotNullExpressionValue(clear_loction_button, "clear_loction_button");
        AppUtils.setSafeClickListener(clear_loction_button, this);
        // Registers the error layout by numeric ID and hands the set-location button to the base
        // class as its reset view.
        setErrorLayout(2131493162);
        setResetView((TextView) _$_findCachedViewById(R.id.set_loction_button));
    }

    @Override
    public void reLoadData() {
        // The base reload runs first, then location is requested. UserFindLoadCallback, given this
        // activity, runs if the permission is granted, and PermissionDeniedCallback runs on
        // refusal.
        super.reLoadData();
        // Runtime permission request with a granted and a denied callback
        RuntimeOption option = AndPermission.with(this).runtime();
        String[][] permissionGroups = {Permission.Group.LOCATION};
        PermissionRequest request = option.permission(permissionGroups);
        UserFindLoadCallback grantedCallback = new UserFindLoadCallback(this);
        PermissionRequest baseRequest = request;
        baseRequest.onGranted(grantedCallback);
        baseRequest.onDenied(PermissionDeniedCallback.INSTANCE);
        // AndPermission asks for nothing until start is called, so both callbacks must be attached
        // before this line.
        baseRequest.start();
    }

    @Override
    public void onClick(View view) {
        ClearLocationDialog clearLocationDialog = this.loadingDialog;
        if (clearLocationDialog != null) {
            clearLocationDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When lacksPermissions reports true for both location permissions, tabs are set up only
        // if the content view is not already visible (0 is View.VISIBLE), so returning to a built
        // screen does not rebuild it. When it reports false, the error layout is shown.
        if (lacksPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            FrameLayout contentView = getContentView();
            boolean z = false;
            if (contentView != null && contentView.getVisibility() == 0) {
                z = true;
            }
            if (!z) {
                setupTabs();
                return;
            }
            return;
        }
        showError();
    }

    @Override
    public void setupTabs() {
        // Applies the same lacksPermissions test as onResume, so any caller of setupTabs,
        // including the base class, gets the error layout instead of tabs when the check is false.
        if (lacksPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            super.setupTabs();
        } else {
            showError();
        }
    }

    public final Fragment createFragment(String str) {
        // Each tab gets a new fragment; TYPE may be null, which is what the everyone tab passes.
        Fragment nearbyUserFragment = new NearbyUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", str);
        nearbyUserFragment.setArguments(bundle);
        return nearbyUserFragment;
    }
}
