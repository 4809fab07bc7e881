/*
 * Lists sign-up notices for activities, each a NoticeFatherMode whose JSON payload decodes to a
 * CircleApplyMode. getData requests pages filtered by the dynamic message types and passes this
 * activity to CircleApplyListLoader as callback; onListLoaded hands the rows to listHelper. A row
 * click opens the activity detail. A child click either opens the one-time photo viewer or starts
 * the private chat flow. That flow finishes in onMessageEvent(ActivationTypeEnumMode), which reads
 * the row saved in selectedApply. A BurnMode event from the photo viewer finds its row, sets look
 * to 0 in the payload and refreshes that row. The clear button only asks for confirmation, and
 * onIndexAction does the clearing.
 */
package com.braravel.potato.ui.activity.dynamic.apply;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.notice.CircleApplyMode;
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailActiveAct;
import com.braravel.potato.ui.activity.photo.OneBurnPhotoAct;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.helper.ChatHelper;
import app.feed.NoticeAdapter;
import app.sysmessage.SysMessageUtils;
import app.net.ApiClient;
import app.ui.callback.IndexCallback;
import app.ui.callback.list.ListCallback;
import app.model.event.BurnMode;
import app.user.action.MediaActionPresenter;
import app.notice.list.CircleApplyListLoader;
import app.ui.observer.RecyclerActivity;
import app.ui.dialog3.MessageDialog;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.adapter.listener.ItemClickListener;
import app.adapter.listener.ItemChildClickListener;
import app.util2.AppUtils;
public final class DynamicApplyListAct extends RecyclerActivity<NoticeFatherMode<CircleApplyMode>>
        implements ItemChildClickListener<NoticeFatherMode<CircleApplyMode>>, ItemClickListener<NoticeFatherMode<CircleApplyMode>>,
        View.OnClickListener, IndexCallback, ListCallback<NoticeFatherMode<CircleApplyMode>> {
    /**
     * Built in initView with this activity as context and as its IndexCallback; onClick uses it to
     * confirm clearing.
     */
    public MessageDialog confirmDialog;
    /**
     * Stays null until initView runs, which is why every use checks it first.
     */
    public MediaActionPresenter imHelper;
    /**
     * Holds the apply decoded from the last child-clicked row. The later PRIVATECHAT event reads
     * it, so chat authorisation targets the row clicked most recently.
     */
    public CircleApplyMode selectedApply;
    public Map<Integer, View> cachedViews;

    @Override
    public void onListLoaded(List<NoticeFatherMode<CircleApplyMode>> data) {
        // Does nothing when listHelper is null; otherwise the loaded notices go to setData.
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> manager = this.listHelper;
        if (manager != null) {
            manager.setData(data);
        }
    }

    @Override
    public void getData(int pageIndex, int pageSize) {
        // The same type array goes into the query map and to the loader, so the request and the
        // handling of its result use one set of types.
        Integer[] dynamicTypes = SysMessageUtils.Companion.getDynamicTypes();
        ApiClient.instance.get("https://image.service.example/potato/msgPush/queryMsgPushList",
                ChatHelper.INSTANCE.buildQueryMap(pageIndex, pageSize, dynamicTypes),
                new CircleApplyListLoader(pageIndex, dynamicTypes, this));
    }

    @Override
    public void initView() {
        super.initView();
        int clearButton = R.id.clear_button;
        ImageView clearView = (ImageView) _$_findCachedViewById(clearButton);
        AppUtils.setSafeClickListener(clearView, this);
        ((ImageView) _$_findCachedViewById(clearButton)).setVisibility(4);
        // Inflated without a parent and handed to the adapter's DataController as the empty view.
        View emptyView = LayoutInflater.from(this).inflate(2131493155, null);
        ((TextView) emptyView.findViewById(2131296748))
                .setText("\u53d1\u8d77\u6d3b\u52a8\uff0c\u5c31\u4f1a\u6709\u62a5\u540d\u4e92\u52a8\u6d88\u606f\u4e86");
        // The empty view is attached only when listHelper, its adapter and its DataController all
        // exist.
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> manager = this.listHelper;
        if (manager != null) {
            BaseAdapter<NoticeFatherMode<CircleApplyMode>> adapter = manager.adapter;
            if (adapter != null) {
                DataController<NoticeFatherMode<CircleApplyMode>> dataHelper = adapter.dataController;
                if (dataHelper != null) {
                    dataHelper.setEmptyView(emptyView);
                }
            }
        }
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> listManager = this.listHelper;
        BaseAdapter listAdapter;
        if (listManager != null) {
            listAdapter = listManager.adapter;
        } else {
            listAdapter = null;
        }
        if (listAdapter != null) {
            listAdapter.itemClickListener = this;
        }
        if (listManager != null) {
            BaseAdapter<NoticeFatherMode<CircleApplyMode>> childAdapter = listManager.adapter;
            if (childAdapter != null) {
                // Clicks on these two child ids go to onItemChildClick, which branches on the same
                // two ids.
                childAdapter.setChildClickListener(this, 2131297347, 2131296830);
            }
        }
        // The presenter and dialog are created before the first page request, so click and event
        // handlers find them set.
        imHelper = new MediaActionPresenter(this, this, null);
        confirmDialog = new MessageDialog(this, this);
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> loadManager = this.listHelper;
        if (loadManager != null) {
            // Starts loading at page index 0 with page size 20.
            loadManager.loadPage(0, 20);
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<NoticeFatherMode<CircleApplyMode>> holder) {
        // Looks the row up by data position, not adapter position. A null row, or a payload that
        // Gson decodes to null, ends the click.
        NoticeFatherMode<CircleApplyMode> notice = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (notice == null) {
            return;
        }
        CircleApplyMode apply = new Gson().fromJson(notice.getDataJson(), CircleApplyMode.class);
        if (apply == null) {
            return;
        }
        Number friendsDynamicId = apply.getFriendsDynamicId();
        long dynamicId = friendsDynamicId.longValue();
        Number applyUserId = apply.getApplyUserId();
        long userId = applyUserId.longValue();
        // The activity id goes out as ID and the applicant's id as userId.
        Intent intent = new Intent(this, DynamicDetailActiveAct.class);
        intent.putExtra("ID", dynamicId);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void onIndexAction(int index) {
        SysMessageUtils.Companion companion = SysMessageUtils.Companion;
        // Deletes stored messages of the dynamic types, then empties the list locally rather than
        // requesting a new page.
        companion.getSysMessageUtils(this).delFormType(this, companion.getDynamicTypes());
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> manager = this.listHelper;
        if (manager != null) {
            manager.setData(new ArrayList<>());
        }
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<NoticeFatherMode<CircleApplyMode>> holder) {
        NoticeFatherMode<CircleApplyMode> notice = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (notice == null) {
            return;
        }
        CircleApplyMode apply = new Gson().fromJson(notice.getDataJson(), CircleApplyMode.class);
        if (apply == null) {
            return;
        }
        // Stored before branching on the view id, so the chat event later reads this row even if
        // the clicked view matches neither id.
        this.selectedApply = apply;
        int position = holder.getDataPosition();
        int viewId = view.getId();
        Long defaultId = null;
        // Id 2131296830 opens the photo viewer and 2131297347 starts the chat check. Any other id
        // only updates selectedApply.
        if (viewId != 2131296830) {
            if (viewId == 2131297347) {
                MediaActionPresenter presenter = imHelper;
                if (presenter != null) {
                    ActivationTypeEnumMode activationType = ActivationTypeEnumMode.PRIVATECHAT;
                    PayEnumMode payType = PayEnumMode.CHAT;
                    CircleApplyMode selected = this.selectedApply;
                    Long applyUserId = selected != null ? selected.getApplyUserId() : null;
                    CircleApplyMode current = this.selectedApply;
                    // Passes the CHAT pay type, 0, the applicant's user id, the applicant's IM id
                    // and null. onMessageEvent(ActivationTypeEnumMode) passes the same values to
                    // authChat.
                    presenter.checkRegisterAndAct(this, activationType, payType, 0, applyUserId,
                            current != null ? current.getApplyImUserId() : null, null);
                }
            }
        } else {
            CircleApplyMode selected = this.selectedApply;
            String imageUrl = selected != null ? selected.getApplyImgUrl() : null;
            CircleApplyMode current = this.selectedApply;
            boolean isLooked = true;
            Integer lookValue;
            // isLooked is true only when look is exactly 1. A null apply or null look gives false.
            if (current == null || (lookValue = current.getLook()) == null || lookValue.intValue() != 1) {
                isLooked = false;
            }
            CircleApplyMode latest = this.selectedApply;
            // This apply id is what onMessageEvent(BurnMode) compares with event.id to find the
            // row again.
            Long applyId = latest != null ? latest.getId() : defaultId;
            Integer type = 2;
            Intent intent = new Intent(this, OneBurnPhotoAct.class);
            intent.putExtra("PATH", imageUrl);
            // The data position of the clicked row; the BurnMode handler tries event.position
            // first.
            intent.putExtra("POSITION", position);
            intent.putExtra("LOOK", isLooked);
            intent.putExtra("TYPE", type);
            // KEY is echoed back as BurnMode.type. onMessageEvent drops every event whose type is
            // not 20, so both values must stay equal.
            intent.putExtra("KEY", 20);
            intent.putExtra("ID", applyId);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BurnMode event) {
        if (event.type != 20) {
            return;
        }
        RecyclerManager<NoticeFatherMode<CircleApplyMode>> manager = this.listHelper;
        if (manager != null) {
            BaseAdapter<NoticeFatherMode<CircleApplyMode>> adapter = manager.adapter;
            if (adapter != null) {
                // Any adapter other than a NoticeAdapter ends the handler without changes.
                if (!((Object) adapter instanceof NoticeAdapter)) {
                    return;
                }
                BaseAdapter noticeAdapter = (NoticeAdapter) (Object) adapter;
                // Fast path: if the row at event.position still decodes to an apply whose id
                // equals event.id, that position is used as is.
                NoticeFatherMode clickedNotice = (NoticeFatherMode) noticeAdapter.dataController.getItem(event.position);
                CircleApplyMode clickedApply = new Gson()
                        .fromJson(clickedNotice != null ? clickedNotice.getDataJson() : null, CircleApplyMode.class);
                int samePosition;
                if (clickedApply != null) {
                    Long applyId = clickedApply.getId();
                    long eventId = event.id;
                    if (applyId != null && applyId.longValue() == eventId) {
                        samePosition = 1;
                    } else {
                        samePosition = 0;
                    }
                } else {
                    samePosition = 0;
                }
                // The list may have changed since the photo was opened, so look the item up by id
                int position;
                if (samePosition == 0) {
                    // Linear scan that decodes every row's payload. position ends at the first
                    // match, or -1 when none matches. Example: with row ids 5, 7 and 9 and
                    // event.id 7, position goes 0, then 1, and the loop breaks at 1.
                    Iterator iterator = noticeAdapter.dataController.datas.iterator();
                    position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        int nextPosition = position + 1;
                        NoticeFatherMode item = (NoticeFatherMode) iterator.next();
                        CircleApplyMode itemApply = new Gson()
                                .fromJson(item.getDataJson(), CircleApplyMode.class);
                        int found;
                        if (itemApply != null) {
                            Long applyId = itemApply.getId();
                            long eventId = event.id;
                            if (applyId != null && applyId.longValue() == eventId) {
                                found = 1;
                            } else {
                                found = 0;
                            }
                        } else {
                            found = 0;
                        }
                        if (found != 0) {
                            break;
                        }
                        position = nextPosition;
                    }
                } else {
                    position = event.position;
                }
                // A not-found position of -1 also reaches getItem, and the handler goes on only if
                // a notice comes back.
                NoticeFatherMode<CircleApplyMode> notice = adapter.dataController.getItem(position);
                if (notice == null) {
                    return;
                }
                CircleApplyMode apply = new Gson()
                        .fromJson(notice.getDataJson(), CircleApplyMode.class);
                if (apply != null) {
                    // With look set to 0, the next photo click on this row computes isLooked as
                    // false.
                    apply.setLook(0);
                }
                Gson gson = new Gson();
                String json;
                // A null apply is written as JSON null. The row's payload then decodes to null, so
                // later clicks on it return early.
                if (apply == null) {
                    JsonNull jsonNull = JsonNull.INSTANCE;
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(jsonNull, gson.newJsonWriter(writer));
                    } catch (IOException exception) {
                        // Gson's writer can report an IOException; it is rethrown as the unchecked
                        // JsonIOException.
                        throw new JsonIOException(exception);
                    }
                    json = writer.toString();
                } else {
                    Class applyClass = apply.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(apply, applyClass, gson.newJsonWriter(writer));
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    }
                    json = writer.toString();
                }
                notice.setDataJson(json);
                // The updated notice goes back at the same data index it was read from.
                adapter.dataController.datas.set(position, notice);
                // notifyItemChanged takes an adapter position, so the header count is added. With
                // one header, data index 2 refreshes adapter row 3.
                adapter.notifyItemChanged(adapter.dataController.getHeadCount() + position);
                return;
            }
        }
    }

    public DynamicApplyListAct() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Same caching as before: only non-null results are stored, so an absent id is searched on
        // every call.
        Map<Integer, View> cache = this.cachedViews;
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
    public void onClick(View v) {
        MessageDialog dialog = this.confirmDialog;
        if (dialog != null) {
            // Shows the clear confirmation only; no message is removed here.
            MessageDialog.showMessage$default(dialog, "\u662f\u5426\u6e05\u9664\u6240\u6709\u4e92\u52a8\u6d88\u606f", 0, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ActivationTypeEnumMode event) {
        // Other activation types are ignored. The ids come from selectedApply, so they are null if
        // no row was child-clicked before.
        if (event == ActivationTypeEnumMode.PRIVATECHAT) {
            MediaActionPresenter presenter = imHelper;
            if (presenter != null) {
                PayEnumMode payType = PayEnumMode.CHAT;
                CircleApplyMode selected = this.selectedApply;
                Long applyUserId = selected != null ? selected.getApplyUserId() : null;
                CircleApplyMode current = this.selectedApply;
                presenter.authChat(payType, 0, applyUserId, current != null ? current.getApplyImUserId() : null, null);
            }
        }
    }

    @Override
    public BaseAdapter<NoticeFatherMode<CircleApplyMode>> createAdapter() {
        // onMessageEvent(BurnMode) only acts when the adapter is a NoticeAdapter.
        return (BaseAdapter) new NoticeAdapter();
    }

    @Override
    public boolean registerEventBus() {
        // Returns true because both @Subscribe handlers above depend on event delivery.
        return true;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public String getTitleText() {
        return "\u62a5\u540d\u901a\u77e5";
    }

    @Override
    public int getTitleLayoutRes() {
        return 2131493190;
    }
}
