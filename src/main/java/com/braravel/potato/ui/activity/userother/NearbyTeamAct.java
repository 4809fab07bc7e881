/*
 * Lists nearby teams and lets the user apply to join one. initView sets up the list and loads the
 * first page through getData, which queries the server and hands the rows to onTeamListLoaded. A
 * tap on a row's tv_agree either sends certain users to RegStep3Act first or opens
 * TeamApplyDialog, and the selectedMode and selectedPosition fields carry that choice into the
 * dialog, onMessageEvent and onFailed. onTeamSubmitted posts the application, then
 * JoinTeamCallback applies through the chat SDK, whose result comes back through the
 * RequestCallback methods here.
 */
package com.braravel.potato.ui.activity.userother;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.user.NewTeamMode;
import com.braravel.potato.ui.activity.login.RegStep3Act;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseApplication;
import app.ui.DensityUtils;
import app.util.text.AppHelpers;
import app.message.adapter.TeamJoinAdapter;
import app.ui.observer.RecyclerActivity;
import app.sysmessage.SysMessageUtils;
import app.user.login.UserUtils;
import app.dialog.TeamApplyDialog;
import app.team.detail.MemberListCallback;
import app.team.detail.TeamStub;
import app.ui.callback.TeamCreateCallback;
import app.ui.callback.user.TeamListCallback;
import app.net.ApiClient;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.Subscribe;

/**
 * 附近的群
 */
public final class NearbyTeamAct extends RecyclerActivity<NewTeamMode> implements
        ItemClickListener<NewTeamMode>,
        DataLoader,
        TeamListCallback,
        ItemChildClickListener<NewTeamMode>,
        TeamCreateCallback,
        RequestCallback<Team> {
    /**
     * View lookup cache keyed by resource id, filled by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache14 = new LinkedHashMap<>();

    // 申请入群的群名片
    @Nullable
    public NewTeamMode selectedMode;

    // 申请入群的群名片的下标
    public int selectedPosition;

    //群申请框
    @Nullable
    public TeamApplyDialog applyDialog;

    /**
     * Created in initView; getData and onTeamSubmitted send requests only when it is non-null, so
     * before initView they do nothing except the unread update in getData.
     */
    @Nullable
    public TeamStub presenter;

    @Override
    public void initView() {
        super.initView();
        // tv_agree is the one child id registered, so it is the only child view whose taps reach
        // onItemChildClick.
        if (listHelper != null && listHelper.adapter != null) {
            listHelper.adapter.setChildClickListener(this, R.id.tv_agree);
        }
        DividerDecoration divider = new DividerDecoration(this, R.color.bg_stroke_c, 0F, R.color.white, 0.8F, 1);
        if (getRecyclerView() != null) {
            getRecyclerView().addItemDecoration(divider);
        }

        //没有附近群组提示
        View entryView = LayoutInflater.from(this).inflate(R.layout.item_recycler_entry_view, null);
        TextView messageTv = entryView.findViewById(R.id.item_empty_tv);
        messageTv.setText("附近还没有任务群组，快去联系人页面邀请好友创建群聊吧！！！");
        // 15dp of horizontal padding on each side, converted to pixels for the screen density; the
        // vertical padding stays 0.
        messageTv.setPadding(DensityUtils.dpToPx(this, 15), 0, DensityUtils.dpToPx(this, 15), 0);
        ((ImageView) entryView.findViewById(R.id.item_empty_iv)).setImageResource(R.mipmap.bg_contacts);

        presenter = new TeamStub();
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
        // Until this line runs, applyDialog is null, and tv_agree taps or NEARBYTEAM events open
        // nothing.
        applyDialog = new TeamApplyDialog(this, this);
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull BaseViewHolder<NewTeamMode> holder) {
        NewTeamMode mode = holder.adapter.dataController.getItem(holder.getDataPosition());
    }

    //群信息加载
    @Override
    public void onTeamListLoaded(@NonNull List<NewTeamMode> data) {
        // The loaded rows go to listHelper, which owns the adapter's data; nothing happens if
        // listHelper is null.
        if (listHelper != null) {
            listHelper.setData(data);
        }
    }

    @Override
    public void getData(int page, int pageSize) {
        if (presenter != null) {
            // Paging values are sent as decimal strings; for example, page 0 and size 30 become
            // "0" and "30".
            HashMap<String, String> map = new HashMap<>();
            map.put("pageIndex", String.valueOf(page));
            map.put("pageSize", String.valueOf(pageSize));
            ApiClient.instance.get("https://app-server.example/potato/team/queryNearbyTeamList", map,
                    new MemberListCallback(this));
        }
        // The unread update runs on every load, even when presenter is still null and no list
        // request is sent.
        SysMessageUtils.Companion.getSysMessageUtils(this).upDateUnRead(this, "12");
    }

    //群聊是否成功申请加入
    @Override
    public void onFailed(int code) {
        // Only code 808 does anything here: it flags the remembered team with setAyly(true),
        // redraws its row and posts the text 群申请成功. Every other code is ignored.
        if (code == 808) {
            if (selectedMode != null) {
                selectedMode.setAyly(true);
            }
            if (listHelper != null && listHelper.adapter != null) {
                // Redraws the row whose data position onItemChildClick stored.
                listHelper.adapter.notifyItemChanged(selectedPosition);
            }
            Context context = BaseApplication.appContext;
            if (context != null && !TextUtils.isEmpty("群申请成功")) {
                // The task is given a Handler bound to the main looper, whichever thread this
                // callback runs on.
                AppHelpers.postContextTask(context, "群申请成功", 0, new Handler(Looper.getMainLooper()));
            }
        }
    }

    @Override
    public void onException(@NonNull Throwable throwable) {
        // Only logs; selectedMode and its row stay unchanged.
        Log.e("tag", "群聊申请异常");
    }

    @Override
    public void onSuccess(@NonNull @NotNull Team team) {

    }


    @Override
    public String getTitleText() {
        return "附近的群";
    }

    @Override
    @NonNull
    public BaseAdapter<NewTeamMode> createAdapter() {
        return new TeamJoinAdapter();
    }

    @Override
    public void onItemChildClick(@NonNull View view, @NonNull @NotNull BaseViewHolder<NewTeamMode> holder) {
        // The position is stored before the null check. If the item is null, selectedPosition
        // already points to the new row while selectedMode keeps the previous tap's team.
        selectedPosition = holder.getDataPosition();
        NewTeamMode item = holder.adapter.dataController.getItem(selectedPosition);
        if (item == null) {
            return;
        }

        selectedMode = item;

        String teamId = selectedMode.getTid();
        Integer level = selectedMode.getStatus();

        if (view.getId() == R.id.tv_agree) {
            //申请入群
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            // Traced: a logged-in user whose sex is 1 and whose registerPay is null or anything
            // but 1 goes to RegStep3Act with type NEARBYTEAM. Everyone else, including the case
            // with no logged-in user, gets the apply dialog directly.
            if (loginUser != null && loginUser.getSex() != null && loginUser.getSex() == 1 && (loginUser == null || loginUser.getRegisterPay() == null || loginUser.getRegisterPay() != 1)) {
                ActivationTypeEnumMode type = ActivationTypeEnumMode.NEARBYTEAM;
                Intent intent = new Intent(this, RegStep3Act.class);
                intent.putExtra("data", (Serializable) null);
                intent.putExtra("TYPE", type);
                startActivity(intent);
            } else {
                if (applyDialog != null) {
                    // 显示申请框并记录所选的群
                    applyDialog.show();
                    // String.valueOf turns a null tid into the text "null".
                    applyDialog.introduction = String.valueOf(teamId);
                    applyDialog.level = level;
                    // The dialog's type field receives the row's data position, not a team type.
                    applyDialog.type = selectedPosition;
                    applyDialog.teamMode = selectedMode;
                }
            }
        }
    }

    @Override
    public void onTeamSubmitted(String tid,String msg, Integer state, int index, NewTeamMode mode) {
        if (presenter != null) {
            JoinTeamCallback callback = new JoinTeamCallback(mode,msg,this);
            JSONObject object = new JSONObject();
            object.put("tid", tid);
            object.put("reason", msg);
            object.put("status", state);
            //申请
            ApiClient.postDefaults$default(ApiClient.instance, "https://app-server.example/potato/team/apply", object, null,
                    callback, false, 16);
        }
    }

    /**
     * Receives ActivationTypeEnumMode events on the main thread. For NEARBYTEAM it reopens the
     * dialog with the team remembered in selectedMode, set up the same way as in the tv_agree
     * branch; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(@NonNull ActivationTypeEnumMode event) {
        if (event == ActivationTypeEnumMode.NEARBYTEAM) {
            // Both values are read null-safely, so a missing selectedMode gives "null" as the
            // introduction and a null level.
            String teamId = selectedMode != null ? selectedMode.getTid() : null;
            Integer level = selectedMode != null ? selectedMode.getStatus() : null;
            if (applyDialog != null) {
                applyDialog.show();
                applyDialog.introduction = String.valueOf(teamId);
                applyDialog.level = level;
                applyDialog.type = selectedPosition;
                applyDialog.teamMode = selectedMode;
            }

        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache14.clear();
    }

    /**
     * A view found once is kept. A null result is not cached, so a later call tries findViewById
     * again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache14;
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
