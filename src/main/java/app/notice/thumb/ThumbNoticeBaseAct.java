/*
 * Shows a paged list of like notices of the types a subclass returns from getNoticeTypes, with a
 * header view supplied by the subclass. getData queries the server with those types, and
 * onListLoaded drops entries without a payload before filling the list. A tap on a row opens the
 * dynamic's detail screen, and a tap on its hand_pick view opens the liker's profile. The clear
 * button asks for confirmation, and onIndexAction deletes the stored notices of the same types and
 * empties the list.
 */
package app.notice.thumb;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.notice.ThumbMode;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbDetailAct;
import com.braravel.potato.ui.activity.dynamic.release.ReleaseDynamicAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.util2.AppUtils;
import app.sysmessage.SysMessageUtils;
import app.ui.dialog3.MessageDialog;
import app.ui.callback.IndexCallback;
import app.ui.callback.list.ListCallback;
import app.ui.observer.RecyclerActivity;
import app.feed.NoticeItemBinder;
import app.net.ApiClient;
import app.helper.ChatHelper;
import app.notice.list.ThumbListLoader;
import app.adapter.manager.RecyclerManager;
import app.adapter.manager.DataController;
import app.adapter.listener.ItemClickListener;
import app.adapter.listener.ItemChildClickListener;

public abstract class ThumbNoticeBaseAct extends RecyclerActivity<NoticeFatherMode<ThumbMode>>
        implements ItemClickListener<NoticeFatherMode<ThumbMode>>
        , ItemChildClickListener<NoticeFatherMode<ThumbMode>>,
        ListCallback<NoticeFatherMode<ThumbMode>>,
        IndexCallback,
        View.OnClickListener {

    /**
     * Built in initView with this activity as both of its listeners, and shown only from the clear
     * button.
     */
    public MessageDialog confirmDialog;
    /**
     * The same types drive the server query in getData and the deletion in onIndexAction, so a
     * subclass's list and its clear action cover one set.
     */
    public abstract Integer[] getNoticeTypes();

    @Override
    public void getData(int i, int i1) {
        // Both numbers go unchanged into the query map and the loader, and the loader also gets
        // this activity as its ListCallback so the loaded entries can come back to onListLoaded.
        Integer[] types = getNoticeTypes();
        ApiClient.instance.get("https://api.example/potato/msgPush/queryMsgPushList",
                ChatHelper.buildQueryMap(i, i1, types),
                new ThumbListLoader(i,types,this));
    }

    @Override
    public void onListLoaded(@NotNull List<NoticeFatherMode<ThumbMode>> arrayList) {
        // Entries without a payload are dropped before display; for example, 5 entries of which 2
        // have null data give 3 rows, which replace the list through setData.
        ArrayList<NoticeFatherMode<ThumbMode>> temp = new ArrayList<>();
        for (NoticeFatherMode<ThumbMode> mode : arrayList){
            if(mode.getData()!= null){
                temp.add(mode);
            }
        }
        RecyclerManager<NoticeFatherMode<ThumbMode>> manager = listHelper;
        if (manager != null) {
            manager.setData(temp);
        }
    }

    @Override
    public void initView() {
        // The base setup runs before listHelper is read below, and each block re-reads it and
        // skips its work when it or its adapter is null.
        super.initView();
        AppUtils.setSafeClickListener(findViewById(R.id.clear_button), this);
        confirmDialog = new MessageDialog(this, this);
        RecyclerManager<NoticeFatherMode<ThumbMode>> manager = listHelper;
        if (manager != null) {
            BaseAdapter<NoticeFatherMode<ThumbMode>> adapter = manager.adapter;
            if(adapter!=null){
                // Only the hand_pick view inside a row reports to onItemChildClick.
                adapter.setChildClickListener(this, R.id.hand_pick);
            }
        }
        manager = listHelper;
        if (manager != null) {
            BaseAdapter<NoticeFatherMode<ThumbMode>> adapter = manager.adapter;
            if (adapter != null) {
                DataController<NoticeFatherMode<ThumbMode>> handler = adapter.dataController;
                if (handler != null) {
                    // The subclass's header sits above the notices, and its release button is
                    // wired at the end of this method.
                    handler.addHeaderView(getEntryView2());
                }
            }
        }
        manager = listHelper;
        BaseAdapter<NoticeFatherMode<ThumbMode>> adapter = manager != null ? manager.adapter : null;
        if (adapter != null) {
            adapter.itemClickListener = this;
        }
        if (manager != null) {
            // The first load starts only after the child, header and item listeners are in place,
            // so the first rows already respond to taps.
            manager.loadPage(0, 20);
        }
        AppUtils.setSafeClickListener(getEntryView2().findViewById(R.id.release_button), this);

    }
    public abstract View getEntryView2();
    @Override
    public BaseAdapter<NoticeFatherMode<ThumbMode>> createAdapter() {
        return new NoticeItemBinder();
    }

    @Override
    public int getTitleLayoutRes() {
        return 2131493190;
    }

    @Override
    public void onItemClick(@NotNull View view, @NotNull BaseViewHolder<NoticeFatherMode<ThumbMode>> baseViewHolder) {
        // The item is looked up by its data position, and the tap is ignored when the entry or its
        // payload is missing.
        NoticeFatherMode<ThumbMode> fatherMode = baseViewHolder.adapter.dataController.getItem(baseViewHolder.getDataPosition());
        if (fatherMode == null) return;
        ThumbMode tempData =fatherMode.getData();
        if (tempData == null) return;
        Long fid =tempData.getFriendsDynamicId();

        // A like of my own dynamic opens just that dynamic; a comment like opens it with its comments.
        Intent intent = new Intent(this, this instanceof NoticeThumbAct ? NoticeThumbDetailAct.class : DynamicDetailAct.class);
        // No serialized dynamic and a position of -1 are sent, so the detail screen gets only the
        // dynamic id.
        intent.putExtra("data",(Serializable)null);
        intent.putExtra("POSITION",-1);
        intent.putExtra("ID",fid);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(@NotNull View view, @NotNull BaseViewHolder<NoticeFatherMode<ThumbMode>> baseViewHolder) {
        NoticeFatherMode<ThumbMode> fatherMode = baseViewHolder.adapter.dataController.getItem(baseViewHolder.getDataPosition());
        if (fatherMode == null) return;
        ThumbMode tempData =fatherMode.getData();
        if (tempData == null) return;
        // The IM id is checked first and the apply IM id only when the IM id is null, but the
        // profile always opens with the apply ids; an empty IM id blocks navigation even when the
        // apply IM id is set, while a null IM id with a non-empty apply IM id opens it.
        if(!TextUtils.isEmpty(tempData.getImUserId() != null ? tempData.getImUserId() : tempData.getApplyImUserId())){
            Long userId = tempData.getApplyUserId();
            String imId = tempData.getApplyImUserId();
            Intent intent = new Intent(this, InfoOtherAct.class);
            intent.putExtra("ID",userId);
            intent.putExtra("IM_ID" , imId);
            intent.putExtra("data", (Serializable) null);
            startActivity(intent);
        }
    }

    @Override
    public void onIndexAction(int i) {
        // Deletes the stored messages of this screen's types, then shows an empty list; the index
        // argument is not used.
        SysMessageUtils messageUtils = SysMessageUtils.Companion.getSysMessageUtils(this);
        messageUtils.delFormType(this,getNoticeTypes());
        RecyclerManager<NoticeFatherMode<ThumbMode>> manager = listHelper;
        if (manager != null) {
            manager.setData(new ArrayList<>());
        }
    }

    @Override
    public void onClick(View view) {
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        // A null view gives no id and nothing happens; the clear button only asks for
        // confirmation, and the release button opens the composer.
        if (id == null) return;
        if (id == R.id.clear_button) {
            if (confirmDialog != null) MessageDialog.showMessage$default(confirmDialog, "是否清除所有点赞消息", 0, 2);
        } else if (id == R.id.release_button) {
            Intent intent = new Intent(this, ReleaseDynamicAct.class);
            startActivity(intent);
        }
    }

}
