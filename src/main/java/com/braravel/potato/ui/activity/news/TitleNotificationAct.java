/*
 * Requests the day's freeze records with a GET to queryDayFreeze, passing no parameters. This
 * activity is handed to FreezePresenter as its FreezeListener. onFreeze receives a
 * FreezeFartherMode, calls loadSuc, then fills three summary lines and rebuilds content_layout
 * with one inflated row per FreezeMode. initView and reLoadData each issue the same request after
 * the base reLoadData.
 */
package com.braravel.potato.ui.activity.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.freeze.FreezeFartherMode;
import com.braravel.potato.mvp.mode.freeze.FreezeMode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.freeze.FreezePresenter;
import app.ui.freeze2.FreezeListener;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;

public final class TitleNotificationAct extends BaseActivity implements FreezeListener {
    /**
     * Per-id view cache used by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        // A cached view is returned directly; otherwise findViewById runs and only a non-null
        // result is stored.
        View view = map.get(Integer.valueOf((int)i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf((int)i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    public TitleNotificationAct() {
        super();
    }


    @Override
    public void onFreeze(FreezeFartherMode freezeFartherMode) {
        // loadSuc runs before any view is filled, whatever the list contains.
        loadSuc();
        ((TextView) _$_findCachedViewById(R.id.up_date_time_tv)).setText(new StringBuilder("数据更新至").append(freezeFartherMode.getDateUpdateTime()).toString());
        ((TextView) _$_findCachedViewById(R.id.freeze_number_tv)).setText(new StringBuilder("封号人数:").append(freezeFartherMode.getLastFreezeUserCount()).toString());
        ((TextView) _$_findCachedViewById(R.id.freeze_total_number_tv)).setText(new StringBuilder("总封号人数:").append(freezeFartherMode.getFreezeUserCount()).append((char) 20154).toString());
        ((LinearLayout) _$_findCachedViewById(R.id.content_layout)).removeAllViews();
        // The old rows are already removed by this point, so a null list leaves content_layout
        // empty while the summary lines still update.
        List<FreezeMode> currFreezeUserList = freezeFartherMode.getCurrFreezeUserList();
        if (currFreezeUserList == null) {
            return;
        }
        for (FreezeMode freezeMode : currFreezeUserList) {
            // Each record gets a freshly inflated row with no parent; addView below attaches it in
            // list order.
            View inflate = LayoutInflater.from(this).inflate(2131493136, (ViewGroup) null);
            ((TextView) inflate.findViewById(2131297542)).setText(freezeMode.getName());
            TextView textView = (TextView) inflate.findViewById(2131297398);
            // Level 2 shows "封号", 3 shows "封设备", 4 shows "封ip" and any other value shows "警告". For
            // example, level 1 falls through every test to "警告".
            int intValue = freezeMode.getFreezeLevel().intValue();
            textView.setText(intValue != 2 ? intValue != 3 ? intValue != 4 ? "警告" : "封ip" : "封设备" : "封号");
            ((TextView) inflate.findViewById(2131297200)).setText(freezeMode.getMsgTypeShow());
            ((LinearLayout) _$_findCachedViewById(R.id.content_layout)).addView(inflate);
        }
    }

    @Override
    public void initView() {
        setContentLayout(2131492950);
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("平台净化公告");
        // Calls the base reLoadData rather than this class's override, then issues the GET itself,
        // so the startup request is sent once.
        super.reLoadData();
        ApiClient.instance.get("https://api.example/potato/userFreezeRecord/queryDayFreeze", null, new FreezePresenter(this));
    }

    @Override
    public void reLoadData() {
        // Runs the base reload, then repeats the same GET, so fresh data arrives through a new
        // FreezePresenter and onFreeze.
        super.reLoadData();
        ApiClient.instance.get("https://api.example/potato/userFreezeRecord/queryDayFreeze", null, new FreezePresenter(this));
    }
}
