/*
 * Shows group-join applications and lets the user decide each one. getData requests a filtered
 * page from the server through ListModePresenter, and onTeamListLoaded fills the list.
 * onItemChildClick sends a PUT with the decision for the tapped row and updates that row locally
 * before any reply arrives.
 */
package com.braravel.potato.ui.activity.userother;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.user.NewTeamMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.message.adapter.NewTeamItemBinder;
import app.ui.observer.RecyclerActivity;
import app.sysmessage.SysMessageUtils;
import app.chat.bubble.ListModePresenter;
import app.chat.bubble.TeamApplyTask;
import app.ui.callback.user.TeamListCallback;
import app.net.ApiClient;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;

/**
 * 群聊申请
 */
public final class NewTeamAct extends RecyclerActivity<NewTeamMode> implements
        ItemClickListener<NewTeamMode>,
        DataLoader,
        TeamListCallback,
        ItemChildClickListener<NewTeamMode> {
    /**
     * View lookup cache keyed by resource id, used by the two cache methods at the end.
     */
    public Map<Integer, View> viewCache16 = new LinkedHashMap<>();

    @Override
    public void initView() {
        super.initView();
        if (listHelper != null && listHelper.adapter != null) {
            // Two child ids reach onItemChildClick: a tap on view_root counts as state 0, and a
            // tap on the view with id 2131296288 counts as state 1.
            listHelper.adapter.setChildClickListener(this, R.id.view_root, 2131296288);
        }
        DividerDecoration divider = new DividerDecoration(this, R.color.bg_stroke_c, 0F, R.color.white, 0.8F, 1);
        if (getRecyclerView() != null) {
            getRecyclerView().addItemDecoration(divider);
        }

        //没有群聊申请提示
        View entryView = LayoutInflater.from(this).inflate(R.layout.item_recycler_entry_view, null);
        ((TextView) entryView.findViewById(R.id.item_empty_tv)).setText("哦呦，你还有没有收到任何申请呢～~");
        ((ImageView) entryView.findViewById(R.id.item_empty_iv)).setImageResource(2131624141);

        if (listHelper != null && listHelper.adapter != null) {
            listHelper.adapter.itemClickListener = this;
        }
        // The empty-state view is used only if the adapter has a data controller.
        if (listHelper != null && listHelper.adapter != null && listHelper.adapter.dataController != null) {
            listHelper.adapter.dataController.setEmptyView(entryView);
        }
        if (listHelper != null) {
            // The first load asks for page index 0 with 30 items per page.
            listHelper.loadPage(0, 30);
        }
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull BaseViewHolder<NewTeamMode> holder) {
        NewTeamMode data = holder.adapter.dataController.getItem(holder.getDataPosition());
    }

    @Override
    public void getData(int page, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // Every request adds the fixed status value "2" alongside the paging strings.
        map.put("status", String.valueOf(2));
        ApiClient.instance.get("https://app-server.example/potato/team/queryTeamMemberList", map,
                new ListModePresenter(this));
        // The unread update uses the key "12", the same key as NearbyTeamAct.
        SysMessageUtils.Companion.getSysMessageUtils(this).upDateUnRead(this, "12");
    }

    @Override
    public void onTeamListLoaded(@NonNull List<NewTeamMode> data) {
        if (listHelper != null) {
            listHelper.setData(data);
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, @NonNull BaseViewHolder<NewTeamMode> holder) {
        // The data position excludes header rows; the header count is added back when the row is
        // redrawn.
        int position = holder.getDataPosition();
        NewTeamMode item = holder.adapter.dataController.getItem(position);
        if (item == null) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ids.add(item.getUser().getImUserId());
        // status is true only for the numeric-id view; the other registered id, view_root, gives
        // false.
        boolean status = view.getId() == 2131296288;

        String tid = item.getTid();
        QueryUserMode user = item.getUser();
        JSONObject object = new JSONObject();
        object.put("tid", tid);
        // Worked case: status true sends state 1 and false sends 0. tid names the team, and
        // memberId comes from the row's user.
        object.put("state", status ? 1 : 0);
        object.put("memberId", user.getUserId());
        ApiClient.instance.put("https://app-server.example/potato/team/applyDispose", object,
                new TeamApplyTask(status, tid, user));
        // The row state is set before the server replies: 1 when status is true, otherwise 2.
        item.setState(view.getId() == 2131296288 ? Integer.valueOf(1) : Integer.valueOf(2));
        // The header count is added because notifyItemChanged expects an adapter position; for
        // example, two headers and data position 0 redraw adapter position 2.
        holder.adapter.notifyItemChanged(holder.adapter.dataController.getHeadCount() + position);
    }

    @Override
    public String getTitleText() {
        return "群聊申请";
    }

    @Override
    @NonNull
    public BaseAdapter<NewTeamMode> createAdapter() {
        return new NewTeamItemBinder();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache16.clear();
    }

    /**
     * A view found once is kept. A null result is not cached, so a later call tries findViewById
     * again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache16;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
