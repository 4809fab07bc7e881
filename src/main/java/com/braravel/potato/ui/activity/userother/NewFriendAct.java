/*
 * Shows incoming friend requests and lets the user decide each one. initView configures the list
 * and loads page 0 of 30 rows. getData asks ChatHelper for the friend pool and updates unread
 * state, and onUserListLoaded fills the list. A row tap opens InfoOtherAct for that user; a tap on
 * either registered button posts the decision to the server and updates the row at once, without
 * waiting for the reply.
 */
package com.braravel.potato.ui.activity.userother;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.helper.ChatHelper;
import app.message.adapter.FriendRequestAdapter;
import app.ui.observer.RecyclerActivity;
import app.sysmessage.SysMessageUtils;
import app.chat.bubble.AgreeFriendTask;
import app.ui.callback.user.UserListCallback;
import app.net.ApiClient;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;

/**
 * 好友申请
 * 新的朋友
 */
public final class NewFriendAct extends RecyclerActivity<QueryUserMode> implements
        ItemClickListener<QueryUserMode>,
        DataLoader,
        UserListCallback,
        ItemChildClickListener<QueryUserMode> {
    /**
     * View lookup cache keyed by resource id, used by the two cache methods at the end.
     */
    public Map<Integer, View> viewCache15 = new LinkedHashMap<>();

    @Override
    public void initView() {
        super.initView();
        if (listHelper != null && listHelper.adapter != null) {
            // Both ids arrive in onItemChildClick. The choice between them decides whether the
            // request is agreed or declined: the row's decline button is refuse_button.
            listHelper.adapter.setChildClickListener(this, R.id.refuse_button, 2131296288);
        }

        DividerDecoration divider = new DividerDecoration(this, R.color.bg_stroke_c, 0F, R.color.white, 0.8F, 1);
        if (getRecyclerView() != null) {
            getRecyclerView().addItemDecoration(divider);
        }

        //没有好友申请提示
        View entryView = LayoutInflater.from(this).inflate(R.layout.item_recycler_entry_view, null);
        ((TextView) entryView.findViewById(R.id.item_empty_tv)).setText("哦呦，你还有没有收到任何申请呢～~");
        ((ImageView) entryView.findViewById(R.id.item_empty_iv)).setImageResource(2131624141);

        if (listHelper != null && listHelper.adapter != null) {
            listHelper.adapter.itemClickListener = this;
        }

        if (listHelper != null && listHelper.adapter != null && listHelper.adapter.dataController != null) {
            listHelper.adapter.dataController.setEmptyView(entryView);
        }

        if (listHelper != null) {
            // The first load asks for page index 0 with 30 items per page.
            listHelper.loadPage(0, 30);
        }
    }

    //点击查看用户详细信息
    @Override
    public void onItemClick(@NonNull View view, @NonNull BaseViewHolder<QueryUserMode> holder) {
        QueryUserMode data = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (data == null) {
            return;
        }
        // Both ids are passed on; InfoOtherAct receives them as the ID and IM_ID extras.
        Long userId = data.getId();
        String imId = data.getImUserId();
        Intent intent = new Intent(this, InfoOtherAct.class);
        intent.putExtra("ID", userId);
        intent.putExtra("IM_ID", imId);
        intent.putExtra("data", (Serializable) null);
        this.startActivity(intent);
    }

    @Override
    public void getData(int page, int pageSize) {
        // The third argument is fixed at 0, and this activity is passed as the callback for the
        // rows.
        ChatHelper.queryFriendPool(page, pageSize, 0, this);
        // Each load also updates unread state under the key "5", whereas both team screens use
        // "12".
        SysMessageUtils.Companion.getSysMessageUtils(this).upDateUnRead(this, "5");

    }

    //设置数据展示
    @Override
    public void onUserListLoaded(@NonNull List<QueryUserMode> data) {
        if (listHelper != null) {
            listHelper.setData(data);
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, @NonNull BaseViewHolder<QueryUserMode> holder) {
        // The data position excludes header rows; the header count is added back when the row is
        // redrawn.
        int position = holder.getDataPosition();
        QueryUserMode item = holder.adapter.dataController.getItem(position);
        if (item == null) {
            return;
        }
        //同意或拒绝好友申请
        int state = view.getId() == 2131296288 ? 1 : 0;
        JSONObject object = new JSONObject();
        object.put("id", item.getId());
        object.put("state", state);
        ApiClient.postDefaults$default(ApiClient.instance, "https://app-server.example/potato/userPool/agreeFriend", object,
                null, new AgreeFriendTask(state != 0, item), false, 16);
        // The row changes before the server answers: it becomes 1 for the numeric-id view and 2
        // for refuse_button, so request state 0 pairs with row state 2.
        item.setState(view.getId() == 2131296288 ? Integer.valueOf(1) : Integer.valueOf(2));
        // notifyItemChanged takes an adapter position, which counts header rows before the data;
        // for example, one header and data position 3 redraw adapter position 4.
        holder.adapter.notifyItemChanged(holder.adapter.dataController.getHeadCount() + position);
    }

    @Override
    public String getTitleText() {
        return "好友申请";
    }

    @Override
    @NonNull
    public BaseAdapter<QueryUserMode> createAdapter() {
        return new FriendRequestAdapter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache15.clear();
    }

    /**
     * A view found once is kept. A null result is not cached, so a later call tries findViewById
     * again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache15;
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
