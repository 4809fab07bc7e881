/*
 * Shows a paged list of recommended users fetched with a GET request, and opens a user's profile
 * when a row is tapped. initView creates the GuessLikeCallback, gives the list adapter a full-size
 * empty view and a click listener, then asks the list manager for page 0 of 20. getData sends the
 * page index and size as query parameters with the callback attached. Results come back through
 * onUserListLoaded into the list manager.
 */
package com.braravel.potato.ui.activity.userother;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.UserStatusAdapter;
import lib.app.core.mvp.presenter.guess.GuessLikeCallback;
import app.ui.callback.user.UserListCallback;
import app.net.ApiClient;
import app.ui.observer.RecyclerActivity;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;

public final class RecommendListAct extends RecyclerActivity<QueryUserMode> implements UserListCallback,
        ItemClickListener<QueryUserMode> {
    /**
     * Created in initView; getData sends nothing while it is still null.
     */
    public GuessLikeCallback guessLikeCallback;
    public Map<Integer, View> viewCache;

    @Override
    public void onUserListLoaded(List<QueryUserMode> data) {
        RecyclerManager<QueryUserMode> manager = this.listHelper;
        if (manager != null) {
            // Results go to the list manager; nothing happens if it is absent.
            manager.onDataLoaded(data);
        }
    }

    @Override
    public void getData(int i, int i1) {
        GuessLikeCallback callback = guessLikeCallback;
        if (callback != null) {
            HashMap<String, String> map = new HashMap<>();
            // Both numbers travel as strings, e.g. page 0 of size 20 becomes pageIndex "0" and
            // pageSize "20".
            map.put("pageIndex", String.valueOf(i));
            map.put("pageSize", String.valueOf(i1));
            ApiClient.instance.get("https://media.service.example/potato/userOperation/queryGuessLikeList", map,
                    callback);
        }
    }

    @Override
    public void initView() {
        // Runs first because the code below reads listHelper.
        super.initView();
        guessLikeCallback = new GuessLikeCallback(this, this);
        LayoutInflater inflater = LayoutInflater.from(this);
        BaseAdapter adapter = null;
        // Inflated without a parent, so layout params are set explicitly below; -1 is
        // MATCH_PARENT, letting the empty view fill the list.
        View entryView = inflater.inflate(2131493159, null);
        RecyclerManager<QueryUserMode> manager = this.listHelper;
        if (manager != null) {
            BaseAdapter<QueryUserMode> managerAdapter = manager.adapter;
            if (managerAdapter != null) {
                DataController<QueryUserMode> listManager = managerAdapter.dataController;
                if (listManager != null) {
                    listManager.setEmptyView(entryView);
                }
            }
        }
        entryView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        RecyclerManager<QueryUserMode> manager1 = this.listHelper;
        if (manager1 != null) {
            adapter = manager1.adapter;
        }
        if (adapter != null) {
            adapter.itemClickListener = this;
        }
        if (manager1 != null) {
            // Requests the first page, index 0, with 20 items.
            manager1.loadPage(0, 20);
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<QueryUserMode> holder) {
        // getDataPosition indexes the data list; a null item leaves the tap unhandled.
        QueryUserMode mode = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (mode == null) {
            return;
        }
        Long id = mode.getId();
        String imUserId = mode.getImUserId();
        // Opens InfoOtherAct with the user's id, IM id and the whole QueryUserMode as extras.
        Intent intent = new Intent(this, InfoOtherAct.class);
        intent.putExtra("ID", id);
        intent.putExtra("IM_ID", imUserId);
        intent.putExtra("data", mode);
        startActivity(intent);
    }

    public RecommendListAct() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public BaseAdapter<QueryUserMode> createAdapter() {
        // Rows are drawn by UserStatusAdapter, whose dataController receives the empty view in
        // initView.
        return new UserStatusAdapter();
    }

    @Override
    public String getTitleText() {
        return "\u731c\u4f60\u559c\u6b22";
    }
}
