/*
 * Lists profile-information application notices and lets the user open an applicant, agree to or
 * refuse an application, or view its photo. The activity is its own DataLoader: getData requests
 * one page of the list plus the usable count. It is passed to the list callback and implements the
 * three notice callbacks, which hand data to listHelper. Row taps arrive in onItemChildClick, and
 * an EventBus BurnMode event of type 21 marks a row's photo as viewed. The clear and reset buttons
 * each open a dialog.
 */
package com.braravel.potato.ui.activity.userother;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.DataLoader;
import app.dialog.clear.ClearAllApplyDialog;
import app.dialog.clear.ClearAllShowDialog;
import app.helper.ChatHelper;
import app.model.event.BurnMode;
import app.net.ApiClient;
import app.pay.result.CountCallback;
import app.pay.result.NoticeListCallback;
import app.sysmessage.SysMessageUtils;
import app.ui.adapter.NoticeApplyAdapter;
import app.ui.callback.notice.NoticeApplyListCallback;
import app.ui.callback.notice.NoticeEmptyCallback;
import app.ui.callback.notice.NoticeLoadCallback;
import app.ui.observer.BaseActivity;
import app.util2.AppUtils;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.user.NoticeApplyMode;
import com.braravel.potato.ui.activity.photo.OneBurnPhotoAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the loader, row-click and notice-callback interfaces so that this one instance can be
 * passed to RecyclerManager, the adapter and NoticeListCallback.
 */
public final class InfoApplyListAct extends BaseActivity implements View.OnClickListener, DataLoader, ItemChildClickListener<NoticeApplyMode>, NoticeApplyListCallback, NoticeLoadCallback, NoticeEmptyCallback {
    /**
     * Created in initView; every later use checks it for null, so a callback that arrives before
     * initView does nothing.
     */
    public RecyclerManager<NoticeApplyMode> listHelper;
    /**
     * resetDialog is opened by reset_button and clearDialog by clear_button; both are built in
     * initView.
     */
    public ClearAllApplyDialog resetDialog;
    public ClearAllShowDialog clearDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i2));
        if (view == null && (findViewById = findViewById(i2)) != null) {
            map.put(Integer.valueOf(i2), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public boolean registerEventBus() {
        // Tells the base class to register this activity with EventBus; onMessageEvent relies on
        // this to receive BurnMode events.
        return true;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void getData(int i2, int i3) {
        HashMap hashMap = new HashMap();
        // Paging values are sent as strings; for example, page 0 with size 20 becomes pageIndex
        // "0" and pageSize "20".
        hashMap.put("pageIndex", String.valueOf(i2));
        hashMap.put("pageSize", String.valueOf(i3));
        ApiClient apiClient = ApiClient.instance;
        apiClient.get("https://api.example/app/userInfoApply/queryApplyList", hashMap, new NoticeListCallback(this));
        // The usable count is fetched along with every page request, and CountCallback receives
        // see_burn_number_tv to write into; the null check makes a missing view fail here rather
        // than inside the callback.
        TextView textView = (TextView) _$_findCachedViewById(R.id.see_burn_number_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "see_burn_number_tv");
        Intrinsics.checkNotNullParameter(textView, "textView");
        apiClient.get("https://api.example/app/userInfoApply/getCountApplyUsable", (HashMap<String, String>) null, new CountCallback(textView));
        // Only the first page marks messages of type "7" as read, so loading later pages does not
        // repeat the update.
        if (i2 == 0) {
            SysMessageUtils.Companion.getSysMessageUtils(this).upDateUnRead(this, "7");
        }
    }

    @Override
    public void initView() {
        // Content and title layouts must be set before any _$_findCachedViewById call, because a
        // lookup that finds nothing returns null and is not cached.
        setContentLayout(2131492908);
        setTitleLayout(2131493190);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("个人资料申请通知");
        this.resetDialog = new ClearAllApplyDialog(this, this);
        this.clearDialog = new ClearAllShowDialog(this, this);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.pull);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "pull");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // The manager is built from the pull-to-refresh layout, the list, a NoticeApplyAdapter and
        // this activity as loader; its adapter field is used below.
        RecyclerManager<NoticeApplyMode> helper = new RecyclerManager<>(swipeRefreshLayout, recyclerView, new NoticeApplyAdapter(), this);
        this.listHelper = helper;
        if (helper != null) {
            BaseAdapter<NoticeApplyMode> adapter = helper.adapter;
            if (adapter != null) {
                // Only these four child views report to onItemChildClick.
                adapter.setChildClickListener(this, R.id.avatar_iv, R.id.agree_button, R.id.refuse_button, R.id.content_iv);
            }
        }
        // An empty-state view, inflated by numeric layout ID and given its own message, is handed
        // to the data controller.
        View inflate = LayoutInflater.from(this).inflate(2131493155, null);
        ((TextView) inflate.findViewById(R.id.empty_tv)).setText("暂无个人资料申请消息哦~");
        RecyclerManager<NoticeApplyMode> helper2 = this.listHelper;
        if (helper2 != null) {
            BaseAdapter<NoticeApplyMode> adapter2 = helper2.adapter;
            if (adapter2 != null) {
                DataController<NoticeApplyMode> dataHelper = adapter2.dataController;
                if (dataHelper != null) {
                    dataHelper.setEmptyView(inflate);
                }
            }
        }
        RecyclerManager<NoticeApplyMode> helper3 = this.listHelper;
        if (helper3 != null) {
            // The first load starts only after the adapter, its click listener and the empty view
            // are all set.
            helper3.refresh();
        }
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.clear_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "clear_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) _$_findCachedViewById(R.id.reset_button);
        Intrinsics.checkNotNullExpressionValue(textView, "reset_button");
        AppUtils.setSafeClickListener(textView, this);
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<NoticeApplyMode> baseViewHolder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        RecyclerManager<NoticeApplyMode> helper = this.listHelper;
        if (helper != null) {
            BaseAdapter<NoticeApplyMode> adapter = helper.adapter;
            if (adapter != null) {
                if (adapter instanceof NoticeApplyAdapter) {
                    NoticeApplyMode data = adapter.dataController.getItem(baseViewHolder.getDataPosition());
                    // Taps on rows whose item cannot be fetched are ignored.
                    if (data != null) {
                        int dataPosition = baseViewHolder.getDataPosition();
                        switch (view.getId()) {
                            case R.id.avatar_iv:
                                // Opens the applicant's profile with the user ID and IM user ID;
                                // the data extra is explicitly null.
                                Long id2 = data.getUser().getId();
                                String imUserId = data.getUser().getImUserId();
                                Intent intent = new Intent(this, InfoOtherAct.class);
                                intent.putExtra("ID", id2);
                                intent.putExtra("IM_ID", imUserId);
                                intent.putExtra("data", (Serializable) null);
                                startActivity(intent);
                                return;
                            case R.id.agree_button:
                            case R.id.refuse_button:
                                // Agree and refuse share one call: the boolean is true only for
                                // agree_button, and the adapter, holder and activity are passed
                                // along with the application ID.
                                Number id3 = data.getId();
                                Intrinsics.checkNotNullExpressionValue(id3, "item.id");
                                ChatHelper.agreeApply(id3.longValue(), view.getId() == R.id.agree_button, (NoticeApplyAdapter) adapter, baseViewHolder, this);
                                return;
                            case R.id.content_iv:
                                String img = data.getImg();
                                Integer look = data.getLook();
                                // LOOK is true only when look equals 1.
                                boolean z = look != null && look.intValue() == 1;
                                Long id4 = data.getId();
                                Integer burnType = 3;
                                Intrinsics.checkNotNullParameter(this, "context");
                                Intent intent2 = new Intent(this, OneBurnPhotoAct.class);
                                intent2.putExtra("PATH", img);
                                intent2.putExtra("POSITION", dataPosition);
                                intent2.putExtra("LOOK", z);
                                intent2.putExtra("TYPE", burnType);
                                // KEY 21 is the same type number onMessageEvent filters on, and
                                // POSITION and ID are the values that handler uses to find the
                                // row.
                                intent2.putExtra("KEY", 21);
                                intent2.putExtra("ID", id4);
                                startActivity(intent2);
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BurnMode burnMode) {
        Intrinsics.checkNotNullParameter(burnMode, "event");
        int i2 = burnMode.type;
        // Only type 21 events are handled; other types are ignored.
        if (i2 == 21) {
            RecyclerManager<NoticeApplyMode> helper = this.listHelper;
            if (helper != null) {
                BaseAdapter<NoticeApplyMode> adapter = helper.adapter;
                if (adapter != null) {
                    if (adapter instanceof NoticeApplyAdapter) {
                        NoticeApplyAdapter noticeApplyAdapter = (NoticeApplyAdapter) adapter;
                        Intrinsics.checkNotNullParameter(burnMode, "event");
                        // Use the reported position if it still holds the item, else search the list by id
                        NoticeApplyMode data = noticeApplyAdapter.dataController.getItem(burnMode.position);
                        boolean z = true;
                        if (data == null || data.getId() == null || data.getId().longValue() != burnMode.id) {
                            z = false;
                        }
                        // Example: an event with position 4 and id 77. If item 4 has id 77, index
                        // 4 is used. Otherwise the list is scanned and the first item with id 77
                        // wins, say index 2. If no item matches, the index is -1.
                        int i3 = z ? burnMode.position : -1;
                        if (!z) {
                            Iterator<NoticeApplyMode> it = noticeApplyAdapter.dataController.datas.iterator();
                            int i4 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    i4 = -1;
                                    break;
                                }
                                Long itemId = it.next().getId();
                                if (itemId != null && itemId.longValue() == burnMode.id) {
                                    break;
                                } else {
                                    i4++;
                                }
                            }
                            i3 = i4;
                        }
                        NoticeApplyMode data2 = adapter.dataController.getItem(i3);
                        // The handler stops when getItem yields nothing for the resolved index.
                        if (data2 == null) {
                            return;
                        } else {
                            // A look of 0 makes LOOK false the next time this photo is opened from
                            // its row.
                            data2.setLook(0);
                        }
                        adapter.dataController.datas.set(i3, data2);
                        // Adapter positions include header rows, so the head count is added; with
                        // one header and index 2, adapter position 3 is refreshed.
                        adapter.notifyItemChanged(adapter.dataController.getHeadCount() + i3);
                    }
                }
            }
        }
    }

    @Override
    public void onNoticeEmpty() {
        RecyclerManager<NoticeApplyMode> helper = this.listHelper;
        if (helper != null) {
            // An empty result clears the list and also sets the displayed count to 0.
            helper.setData(new ArrayList());
        }
        ((TextView) _$_findCachedViewById(R.id.see_burn_number_tv)).setText("0");
    }

    @Override
    public void onNoticeLoaded() {
        RecyclerManager<NoticeApplyMode> helper = this.listHelper;
        if (helper != null) {
            // This callback clears the list too but leaves the count text unchanged.
            helper.setData(new ArrayList());
        }
    }

    @Override
    public void onNoticeApplyListLoaded(List<NoticeApplyMode> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        RecyclerManager<NoticeApplyMode> helper = this.listHelper;
        if (helper != null) {
            // Passes the loaded page to the manager.
            helper.setData(list);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null ID, which matches neither button.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // clear_button opens ClearAllShowDialog, while reset_button opens ClearAllApplyDialog.
        if (valueOf != null && valueOf.intValue() == R.id.clear_button) {
            ClearAllShowDialog clearAllShowDialog = this.clearDialog;
            if (clearAllShowDialog != null) {
                clearAllShowDialog.show();
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.reset_button) {
            ClearAllApplyDialog clearAllApplyDialog = this.resetDialog;
            if (clearAllApplyDialog != null) {
                clearAllApplyDialog.show();
            }
        }
    }
}
