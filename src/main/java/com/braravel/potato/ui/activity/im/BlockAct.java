/*
 * Shows the user's blacklist as a paged list and keeps it current. getData posts the page index
 * and size to the blacklist query endpoint, and ListCallback passes the rows to onUserListLoaded,
 * which replaces the list data. initView adds a header, wires two clickable child views per row
 * and asks for the first page. One child opens BlacklistDialog for that user and the other opens
 * their chat profile. Because registerEventBus returns true, onMessageEvent gets BlockSucMode
 * events and removes the matching row.
 */
package com.braravel.potato.ui.activity.im;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.im.BlockSucMode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.base.web.callback.LoadingView;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.DataLoader;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.message.adapter.UserCardAdapter;
import app.ui.dialog3.BlacklistDialog;
import app.pay.result.ListCallback;
import app.ui.callback.user.UserListCallback;
import app.ui.observer.RecyclerActivity;
import app.net.ApiClient;
import app.helper.ChatHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public final class BlockAct extends RecyclerActivity<QueryUserMode> implements DataLoader, ItemChildClickListener<QueryUserMode>, LoadingView, UserListCallback {
    /**
     * One dialog instance is made in initView and reused for every row; clicks do nothing until it
     * exists.
     */
    public BlacklistDialog blacklistDialog;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Views are cached by id on first lookup. A missing view is not cached, so it is searched
        // for again on each call.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean registerEventBus() {
        // Returning true subscribes this activity so that onMessageEvent receives BlockSucMode
        // events.
        return true;
    }

    @Override
    public BaseAdapter<QueryUserMode> createAdapter() {
        return new UserCardAdapter();
    }

    @Override
    public String getTitleText() {
        return "黑名单";
    }

    @Override
    public void onUserListLoaded(List<QueryUserMode> list) {
        RecyclerManager<QueryUserMode> recyclerManager = this.listHelper;
        if (recyclerManager != null) {
            // Each loaded page replaces the manager's data with the given list.
            recyclerManager.setData(list);
        }
    }

    @Override
    public void getData(int pageIndex, int pageSize) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageSize", pageSize);
        jSONObject.put("pageIndex", pageIndex);
        // The request body holds only pageSize and pageIndex; the response comes back through
        // ListCallback to onUserListLoaded.
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.app.example/potato/userPool/queryBlacklist", jSONObject, null, new ListCallback(this), false, 16);
    }

    @Override
    public void initView() {
        super.initView();
        this.blacklistDialog = new BlacklistDialog(this, this);
        View inflate = LayoutInflater.from(this).inflate(2131493154, null);
        RecyclerManager<QueryUserMode> recyclerManager = this.listHelper;
        if (recyclerManager != null) {
            BaseAdapter<QueryUserMode> baseAdapter = recyclerManager.adapter;
            if (baseAdapter != null) {
                DataController<QueryUserMode> itemManager = baseAdapter.dataController;
                if (itemManager != null) {
                    // The header is added only if the manager, adapter and data controller all
                    // exist.
                    itemManager.addHeaderView(inflate);
                }
            }
        }
        RecyclerManager<QueryUserMode> recyclerManager2 = this.listHelper;
        if (recyclerManager2 != null) {
            BaseAdapter<QueryUserMode> baseAdapter2 = recyclerManager2.adapter;
            if (baseAdapter2 != null) {
                // Registers the two child view ids that onItemChildClick tells apart.
                baseAdapter2.setChildClickListener(this, 2131297232, 2131297721);
            }
        }
        RecyclerManager<QueryUserMode> recyclerManager3 = this.listHelper;
        if (recyclerManager3 != null) {
            // The first load asks for page 0 with 20 rows.
            recyclerManager3.loadPage(0, 20);
        }
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<QueryUserMode> baseViewHolder) {
        // The row is looked up by data position, and a missing item ends the click.
        QueryUserMode queryUserMode = baseViewHolder.adapter.dataController.getItem(baseViewHolder.getDataPosition());
        if (queryUserMode == null) {
            return;
        }
        int id = view.getId();
        if (id == 2131297232) {
            BlacklistDialog blacklistDialog = this.blacklistDialog;
            if (blacklistDialog != null) {
                Number userId = queryUserMode.getId();
                // Configures the dialog with the row's numeric id, its chat id, the row itself and
                // its position.
                blacklistDialog.configure(userId.longValue(), queryUserMode.getImUserId(), queryUserMode, baseViewHolder.getDataPosition());
            }
        } else if (id == 2131297721) {
            // The other child opens the user's chat profile by chat id.
            ChatHelper.openInfo(this, queryUserMode.getImUserId(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BlockSucMode blockSucMode) {
        RecyclerManager<QueryUserMode> recyclerManager = this.listHelper;
        if (recyclerManager != null) {
            BaseAdapter<QueryUserMode> baseAdapter = recyclerManager.adapter;
            // Only block events change the list, and only when the adapter is a UserCardAdapter.
            if (baseAdapter != null && blockSucMode.isBlock() && baseAdapter instanceof UserCardAdapter) {
                // remove the blocked user from the list
                Iterator<QueryUserMode> iterator = baseAdapter.dataController.datas.iterator();
                int i2 = 0;
                while (iterator.hasNext()) {
                    int i3 = i2 + 1;
                    QueryUserMode queryUserMode = iterator.next();
                    // Ids are compared with Objects.equals, so a null id matches only a null id.
                    if (Objects.equals(blockSucMode.getId(), queryUserMode.getId())) {
                        baseAdapter.dataController.removeItem(i2);
                        // Only the first match is removed. Returning right away keeps the iterator
                        // from moving on after the list changes.
                        return;
                    }
                    i2 = i3;
                }
            }
        }
    }
}
