/*
 * Lists official system notices in a paged, pull-to-refresh list. getData sends the page number,
 * the page size and the notice types from SysMessageUtils to the server. It passes this activity
 * to SysNoticeListLoader as the callback, so results come back through onListLoaded into the list
 * manager. initView sets up an empty-state view and a bottom spacer, then requests page 0 with 20
 * items and starts an automatic refresh. Every access to listHelper and its adapter chain is
 * null-checked, so a missing link just skips that step.
 */
package com.braravel.potato.ui.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.notice.SysNoticMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.notice.adapter.NoticeAdapter;
import app.sysmessage.SysMessageUtils;
import app.ui.callback.list.ListCallback;
import app.notice.list.SysNoticeListLoader;
import app.ui.observer.RecyclerActivity;
import app.net.ApiClient;
import app.helper.ChatHelper;
import app.adapter.base.BaseAdapter;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.adapter.listener.DataLoader;

public final class NoticeSysAct extends RecyclerActivity<NoticeFatherMode<SysNoticMode>> implements DataLoader,
        ListCallback<NoticeFatherMode<SysNoticMode>> {
    public Map<Integer, View> _$_findViewCache;

    /**
     * Replaces the list manager's data with the delivered list. If listHelper is null, the data is
     * dropped.
     */
    @Override
    public void onListLoaded(List<NoticeFatherMode<SysNoticMode>> data) {
        RecyclerManager<NoticeFatherMode<SysNoticMode>> manager = this.listHelper;
        if (manager != null) {
            manager.setData(data);
        }
    }

    /**
     * The same noticTypes array goes into the query map and into the loader, together with the
     * requested page.
     */
    @Override
    public void getData(int page, int size) {
        Integer[] noticTypes = SysMessageUtils.Companion.getNoticTypes();
        ApiClient.instance.get("https://image.service.example/potato/msgPush/queryMsgPushList",
                ChatHelper.INSTANCE.buildQueryMap(page, size, noticTypes),
                new SysNoticeListLoader(page, noticTypes, this));
    }

    @Override
    public void initView() {
        super.initView();
        SmartRefreshLayout pull = (SmartRefreshLayout) _$_findCachedViewById(R.id.pull);
        pull.setBackgroundColor(ContextCompat.getColor(this, 2131099915));
        // The empty-state view is inflated without a parent, given its own tip text and set as the
        // data controller's empty view.
        View emptyView = LayoutInflater.from(this).inflate(2131493155, null);
        ((TextView) emptyView.findViewById(R.id.tip_textView)).setText("暂无系统消息");
        RecyclerManager<NoticeFatherMode<SysNoticMode>> manager = this.listHelper;
        if (manager != null) {
            BaseAdapter<NoticeFatherMode<SysNoticMode>> adapter = manager.adapter;
            if (adapter != null) {
                DataController<NoticeFatherMode<SysNoticMode>> helper = adapter.dataController;
                if (helper != null) {
                    helper.setEmptyView(emptyView);
                }
            }
        }
        // bottom spacing of 30dp below the list
        Space space = new Space(this);
        // Width -1 is MATCH_PARENT. The height converts 30dp to pixels with rounding: density 2.0
        // gives 60.5, truncated to 60, and density 2.75 gives 83.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1,
                (int) (getResources().getDisplayMetrics().density * 30.0F + 0.5F));
        RecyclerManager<NoticeFatherMode<SysNoticMode>> footerManager = this.listHelper;
        if (footerManager != null) {
            BaseAdapter<NoticeFatherMode<SysNoticMode>> adapter = footerManager.adapter;
            if (adapter != null) {
                DataController footerHelper = adapter.dataController;
                if (footerHelper != null) {
                    // The spacer is added to the adapter's data controller with the layout params
                    // above.
                    footerHelper.addView(space, false, params);
                }
            }
        }
        RecyclerManager<NoticeFatherMode<SysNoticMode>> pageManager = this.listHelper;
        if (pageManager != null) {
            // The first page is index 0 with 20 items. The empty view and footer are set before
            // this, so they are in place when data arrives.
            pageManager.loadPage(0, 20);
        }
        RecyclerManager<NoticeFatherMode<SysNoticMode>> refreshManager = this.listHelper;
        if (refreshManager != null) {
            SmartRefreshLayout refreshLayout = refreshManager.refreshLayout;
            if (refreshLayout != null) {
                // The refresh layout's automatic refresh starts after the first page request.
                refreshLayout.autoRefresh();
            }
        }
    }

    public NoticeSysAct() {
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public BaseAdapter<NoticeFatherMode<SysNoticMode>> createAdapter() {
        // NoticeAdapter is the adapter the recycler base class uses for the rows.
        return new NoticeAdapter();
    }

    @Override
    public String getTitleText() {
        return "官方通知";
    }
}
