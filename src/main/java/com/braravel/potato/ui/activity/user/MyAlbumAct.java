/*
 * Shows the user's photo albums grouped into entries and runs batch actions on the selected photos
 * of one entry. The entries are paged through a RecyclerManager that calls getData. getData, and
 * onMessageEvent for code 35, ask ChatHelper to load the photo list for the "ID" intent extra, and
 * onAlbumListLoaded groups the albums with PhotoUploader before handing them to the pager.
 * onAlbumPhoto opens the adapter's selection mode and records operationType, onAlbumSelected
 * stores the chosen photos in albumList, and the confirm child click acts on them according to
 * operationType. initView must run first, because the handlers return or skip work while the
 * fields it creates are null.
 */
package com.braravel.potato.ui.activity.user;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.circle.ChangeAlbumBurnSetMode;
import com.braravel.potato.mvp.mode.circle.MyAlbumMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.view.multi.DynamicView1;
import app.photo.PictureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.manager.DataController;
import app.adapter.manager.RecyclerManager;
import app.feed.adapter.MyAlbumAdapter;
import app.user.login.UserUtils;
import app.ui.binding.ProfileFormBinding;
import app.dialog.RedPacketDialog;
import app.album.AlbumSettingDialog;
import app.album.BatchRemoveDialog;
import app.album.BurnResetDialog;
import app.share.dialog.BaseShareDialog;
import app.share.dialog.ShareSwitchDialog;
import app.model.event.ErrorInfo;
import modules.potato.app.mvp.presenter.album.BurnCountCallback;
import app.photo.upload.LogSuccessCallback;
import app.photo.upload.PhotoUploader;
import app.ui.callback.AlbumItemCallback;
import app.ui.callback.album.AlbumListCallback;
import app.ui.callback.album.AlbumPathsCallback;
import app.ui.callback.album.AlbumPhotoCallback;
import app.ui.callback.album.AlbumRefreshCallback;
import app.ui.callback.album.AlbumSelectCallback;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;
import app.helper.ChatHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing the user's photo albums, with header, pull-to-refresh and paging through
 * RecyclerManager. Picking a batch action on an entry sets operationType, and the confirm child click
 * then acts on the albums last passed to onAlbumSelected.
 */
public final class MyAlbumAct extends BaseActivity implements DataLoader, View.OnClickListener,
    ItemChildClickListener<MyAlbumMode>,
    AlbumListCallback,
    AlbumPathsCallback,
    AlbumRefreshCallback,
    AlbumItemCallback,
    AlbumPhotoCallback,
    AlbumSelectCallback {
    /**
     * Created in initView and handed to the pager, so it is the same instance as
     * pageLoader.adapter. Each redraw and selection call below goes through it, guarded by a null
     * check.
     */
    public MyAlbumAdapter albumAdapter;
    /**
     * Owns refresh and paging for the list. It asks getData for pages and receives grouped entries
     * through setData in onAlbumListLoaded.
     */
    public RecyclerManager<MyAlbumMode> pageLoader;
    /**
     * Passed to PictureHelper.pick, and used to group loaded albums into MyAlbumMode entries. It
     * is given the pager when it is built.
     */
    public PhotoUploader albumPresenter;
    /**
     * Opened by the confirm click only when operationType is 3. It receives the entry and its
     * holder.
     */
    public RedPacketDialog burnInputDialog;
    public ShareSwitchDialog shareHelper;
    public BurnResetDialog burnSetDialog;
    public BatchRemoveDialog batchDeleteDialog;
    /**
     * The photos chosen in the current selection, replaced as a whole by onAlbumSelected. It stays
     * null until then, and batch actions return early while it is null or empty. Nothing in this
     * class clears it, so it holds the last selection until it is replaced.
     */
    public ArrayList<AlbumMode> albumList;
    /**
     * Holds 1, 2 or 3, set by onAlbumPhoto for its three buttons. While it is null, the confirm
     * click matches no branch and does nothing.
     */
    public Integer operationType;
    /**
     * Views already looked up, keyed by resource id. Only get, put and clear are used on it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Empties the cache, so the next lookup of each id calls findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or looks it up and caches it.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View foundView = findViewById(i);
            // A missing view is not stored, so later calls with the same id search again instead
            // of returning a cached null.
            if (foundView == null) {
                return null;
            }
            map.put(i, foundView);
            return foundView;
        }
        return view;
    }

    /**
     * Handles the add-photo view in the list header and the reset and share buttons registered in
     * initView. Each branch returns without action while its helper field is still null.
     */
    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        Integer viewId = v == null ? null : Integer.valueOf(v.getId());
        // "add photos" button in the list header
        if (viewId != null && viewId.intValue() == 2131296353) {
            PhotoUploader photoUploader = this.albumPresenter;
            if (photoUploader == null) {
                return;
            }
            Intrinsics.checkNotNullParameter(this, "activity");
            // PhotoUploader is passed to the picker, and this branch does nothing before initView
            // creates it.
            PictureHelper.pick(this, 0, null, true, 9, photoUploader);
            return;
        }
        if (viewId != null && viewId.intValue() == 2131297239) {
            Dialog dialog = this.burnSetDialog;
            if (dialog == null) {
                return;
            }
            dialog.show();
            return;
        }
        if (viewId != null && viewId.intValue() == 2131297383) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            // The title is the login user's name followed by a fixed suffix. With no logged-in
            // user, StringBuilder appends the text "null" in place of the name.
            String title = new StringBuilder().append((Object) (loginUser == null ? null : loginUser.getName())).append("的图片").toString();
            // Builds three lines of the same name-plus-text pattern, joined by newlines with no
            // trailing newline. For a user named A this gives three lines, each starting with
            // "A:".
            String content = new StringBuilder().append((Object) (loginUser == null ? null : loginUser.getName())).append(":[图片]\n").append((Object) (loginUser == null ? null : loginUser.getName())).append(":[图片]\n").append((Object) (loginUser == null ? null : loginUser.getName())).append(":[图片]").toString();
            // Stays null when no user is logged in, and is passed on unchanged.
            String shareUrl = loginUser != null ? loginUser.getShareUrl() : null;
            BaseShareDialog shareDialog2 = this.shareHelper;
            if (shareDialog2 == null) {
                return;
            }
            shareDialog2.showShareDialog(this, title, content, shareUrl);
        }
    }

    /**
     * EventBus delivers each posted ErrorInfo here on the main thread. Only code 35 reloads the
     * photo list, but the burn count is fetched again for every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.errorCode == 35) {
            long longExtra = getIntent().getLongExtra("ID", 0L);
            ChatHelper.loadPhotoList(longExtra, this);
        }
        // This runs whatever the error code is, so the burn count text is refreshed on each event.
        TextView textView = (TextView) _$_findCachedViewById(R.id.see_burn_number_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "see_burn_number_tv");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // BurnCountCallback receives the text view, so the count it gets back is shown there.
        ApiClient.instance.get("https://image.service.example/potato/userOperation/getBurnCountByPhoto", null, new BurnCountCallback(textView));
    }

    /**
     * Resets the shown burn count to "0".
     */
    @Override
    public void onAlbumRefresh() {
        ((TextView) _$_findCachedViewById(R.id.see_burn_number_tv)).setText("0");
    }

    /**
     * Groups the raw albums into list entries before they reach the pager.
     */
    @Override
    public void onAlbumListLoaded(List<AlbumMode> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PhotoUploader photoUploader = this.albumPresenter;
        // With no PhotoUploader yet, grouping is skipped and setData below receives null.
        ArrayList<MyAlbumMode> groupAlbums = photoUploader == null ? null : photoUploader.groupAlbums(data);
        RecyclerManager<MyAlbumMode> loader = this.pageLoader;
        if (loader == null) {
            return;
        }
        loader.setData(groupAlbums);
    }

    /**
     * Applies one gold value to every album in albumList, sends them in a single batch request,
     * redraws the tapped entry and leaves selection mode. onItemChildClick calls it with "0" for
     * operation type 2.
     */
    @Override
    public void onAlbumItemClick(BaseViewHolder<MyAlbumMode> holder, int i, String money, Long albumId) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(money, "money");
        // Returns when the holder's position no longer maps to an entry.
        MyAlbumMode myAlbumMode = (MyAlbumMode) holder.adapter.dataController.getItem(holder.getDataPosition());
        if (myAlbumMode == null) {
            return;
        }
        ArrayList<AlbumMode> selectedAlbums = this.albumList;
        // Nothing is sent without a prior selection from onAlbumSelected.
        if (selectedAlbums == null || selectedAlbums.isEmpty()) {
            return;
        }
        // Each selected album becomes one request item that keeps its own burn and id and takes
        // the shared gold. For example, two selected albums with money "5" give two items, both
        // with gold "5".
        ArrayList<ChangeAlbumBurnSetMode> burnSetList = new ArrayList<>();
        ArrayList<AlbumMode> albums = this.albumList;
        Intrinsics.checkNotNull(albums);
        Iterator<AlbumMode> it = albums.iterator();
        while (it.hasNext()) {
            AlbumMode next = it.next();
            ChangeAlbumBurnSetMode changeAlbumBurnSetMode = new ChangeAlbumBurnSetMode();
            // Each selected album needs a non-null burn and id, because both are unboxed here.
            changeAlbumBurnSetMode.setBurn(next.getBurn().intValue());
            changeAlbumBurnSetMode.setId(next.getId().longValue());
            changeAlbumBurnSetMode.setGold(money);
            burnSetList.add(changeAlbumBurnSetMode);
        }
        Intrinsics.checkNotNullParameter(burnSetList, "burnSetList");
        JSONObject params = new JSONObject();
        params.put("burnSetList", burnSetList);
        // The redraw below runs right after the request is sent and does not wait for its
        // response.
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.service.example/potato/userOperation/batchBurnSet", params, null, new LogSuccessCallback(), false, 16);
        MyAlbumAdapter myAlbumAdapter = this.albumAdapter;
        if (myAlbumAdapter != null) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            int dataPosition = holder.getDataPosition();
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Maps the holder's data position and albumId to an index into dataController. The
            // range check drops stale or missing entries.
            int indexOfItem = myAlbumAdapter.indexOfItem(dataPosition, albumId);
            if (indexOfItem >= 0 && indexOfItem < myAlbumAdapter.dataController.getCount()) {
                // If the row's holder is available, its views are updated directly. Otherwise the
                // row is marked changed so the adapter binds it again.
                BaseViewHolder viewHolder = myAlbumAdapter.getViewHolder(recyclerView, indexOfItem);
                if (viewHolder != null) {
                    RelativeLayout layout = (RelativeLayout) viewHolder.findView(2131297269);
                    if (layout != null) {
                        layout.setVisibility(8);
                    }
                    DynamicView1 dynamicView1 = (DynamicView1) viewHolder.findView(2131296635);
                    if (dynamicView1 != null) {
                        // re-bind every shown photo so the new burn setting is displayed
                        int index = 0;
                        // index walks albumList and itemViews in step, so itemViews must have at
                        // least as many entries as albumList.
                        for (AlbumMode shownAlbum : dynamicView1.albumList) {
                            Object album = dynamicView1.albumList.get(index);
                            Intrinsics.checkNotNullExpressionValue(album, "data[index]");
                            Object itemView = dynamicView1.itemViews.get(index);
                            Intrinsics.checkNotNullExpressionValue(itemView, "itemView[index]");
                            dynamicView1.bindItem((AlbumMode) album, (View) itemView, index);
                            index++;
                        }
                    }
                } else {
                    // Adapter positions count the header rows, so the data index is offset by the
                    // header count. With one header, index 2 becomes position 3.
                    myAlbumAdapter.notifyItemChanged(myAlbumAdapter.dataController.getHeadCount() + indexOfItem);
                }
            }
        }
        MyAlbumAdapter myAlbumAdapter2 = this.albumAdapter;
        if (myAlbumAdapter2 == null) {
            return;
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        // Selection mode is closed for the entry whether or not the row was redrawn.
        myAlbumAdapter2.hideSelection(recyclerView2, holder.getDataPosition(), albumId);
    }

    /**
     * Maps three photo-action buttons to operation types 1, 2 and 3, and opens the adapter's
     * selection mode in that type for the tapped entry, with this activity as the callback.
     */
    @Override
    public void onAlbumPhoto(int viewId, BaseViewHolder<MyAlbumMode> holder, MyAlbumMode item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        int type;
        switch (viewId) {
            case 2131297574: {
                MyAlbumAdapter myAlbumAdapter = this.albumAdapter;
                if (myAlbumAdapter != null) {
                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    myAlbumAdapter.showSelection(recyclerView, 1, this, holder.getDataPosition(), item.getId().longValue());
                }
                type = 1;
                break;
            }
            case 2131297602: {
                MyAlbumAdapter myAlbumAdapter2 = this.albumAdapter;
                if (myAlbumAdapter2 != null) {
                    RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
                    myAlbumAdapter2.showSelection(recyclerView2, 2, this, holder.getDataPosition(), item.getId().longValue());
                }
                type = 2;
                break;
            }
            case 2131297603: {
                MyAlbumAdapter myAlbumAdapter3 = this.albumAdapter;
                if (myAlbumAdapter3 != null) {
                    RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView3, "recyclerView");
                    myAlbumAdapter3.showSelection(recyclerView3, 3, this, holder.getDataPosition(), item.getId().longValue());
                }
                type = 3;
                break;
            }
            default:
                // Any other view id returns here and leaves operationType unchanged.
                return;
        }
        // Set even when albumAdapter is null, so a later confirm click still dispatches on it.
        this.operationType = type;
    }

    /**
     * Of the seven child ids registered in initView, three are handled here and the others reach
     * default and do nothing. The click is ignored when its position has no entry.
     */
    @Override
    public void onItemChildClick(View view, BaseViewHolder<MyAlbumMode> holder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(holder, "holder");
        MyAlbumMode item = holder.adapter.dataController.getItem(holder.getDataPosition());
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case 2131296790:
                // Opens the settings dialog for the entry, passing the tapped view, the holder and
                // the entry.
                new AlbumSettingDialog(this, view, this, holder, item).show();
                break;
            case 2131297551: {
                MyAlbumAdapter myAlbumAdapter = this.albumAdapter;
                if (myAlbumAdapter != null) {
                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    // Leaves selection mode without acting on albumList.
                    myAlbumAdapter.hideSelection(recyclerView, holder.getDataPosition(), item.getId());
                }
                break;
            }
            case 2131297552: {
                Integer num = this.operationType;
                // Type 3 opens the input dialog for the entry. The entry is set before show, and
                // the holder after it.
                if (num != null && num.intValue() == 3) {
                    RedPacketDialog redPacketDialog = this.burnInputDialog;
                    if (redPacketDialog != null) {
                        Intrinsics.checkNotNullParameter(holder, "holder");
                        MyAlbumMode album = holder.adapter.dataController.getItem(holder.getDataPosition());
                        if (album == null) {
                            break;
                        }
                        redPacketDialog.album = album;
                        redPacketDialog.show();
                        redPacketDialog.dataSource = holder;
                        ProfileFormBinding profileFormBinding = (ProfileFormBinding) redPacketDialog.binding;
                        EditText editText = profileFormBinding == null ? null : profileFormBinding.bioInput;
                        // The input type change is skipped when the dialog has no binding or input
                        // field.
                        if (editText == null) {
                            break;
                        }
                        editText.setInputType(8194);
                    }
                } else if (num != null && num.intValue() == 2) {
                    // Type 2 reuses the batch request with gold "0", so each selected album keeps
                    // its own burn value and gets gold "0".
                    onAlbumItemClick(holder, 0, "0", item.getId());
                } else if (num != null && num.intValue() == 1) {
                    ArrayList<AlbumMode> selectedAlbums = this.albumList;
                    // Type 1 needs a non-empty selection, like the other batch paths.
                    if (selectedAlbums == null || selectedAlbums.isEmpty()) {
                        return;
                    }
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<AlbumMode> albums = this.albumList;
                    Intrinsics.checkNotNull(albums);
                    for (AlbumMode albumMode : albums) {
                        // Ids go out as strings, so a null id becomes the text "null".
                        ids.add(String.valueOf(albumMode.getId()));
                    }
                    BatchRemoveDialog batchRemoveDialog = this.batchDeleteDialog;
                    if (batchRemoveDialog != null) {
                        int dataPosition = holder.getDataPosition();
                        Long albumId = item.getId();
                        Intrinsics.checkNotNullParameter(ids, "ids");
                        // The ids, position and albumId are set on the dialog after show. Position
                        // and albumId let the later removal result find this entry.
                        batchRemoveDialog.show();
                        batchRemoveDialog.id_list = ids;
                        batchRemoveDialog.position = dataPosition;
                        batchRemoveDialog.albumId = albumId;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Keeps only the album list. The position, type and albumId arguments are not stored.
     */
    @Override
    public void onAlbumSelected(ArrayList<AlbumMode> albumModeList, int position, int type, Long albumId) {
        Intrinsics.checkNotNullParameter(albumModeList, "albumModeList");
        this.albumList = albumModeList;
    }

    /**
     * Returns true; onMessageEvent is an EventBus subscriber and only gets events while the
     * activity is registered.
     */
    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Applies removed photo ids to one entry. It drops the whole entry or removes the matching
     * photos from its images and its shown grid, then closes selection mode.
     */
    @Override
    public void onAlbumPathsSelected(ArrayList<String> ids, int position, Long albumId) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        RecyclerManager<MyAlbumMode> loader = this.pageLoader;
        if (loader == null) {
            return;
        }
        BaseAdapter<MyAlbumMode> adapter = loader.adapter;
        if (adapter == null) {
            return;
        }
        // With any other adapter type, both the update and the hiding of the selection are
        // skipped.
        boolean isAlbumAdapter = adapter instanceof MyAlbumAdapter;
        if (isAlbumAdapter) {
            MyAlbumAdapter myAlbumAdapter = (MyAlbumAdapter) adapter;
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(ids, "ids");
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            int indexOfItem = myAlbumAdapter.indexOfItem(position, albumId);
            // Data is changed only when the index is in range and the row's holder is found.
            // Otherwise the entry keeps its images.
            if (indexOfItem >= 0 && indexOfItem < myAlbumAdapter.dataController.getCount()) {
                BaseViewHolder viewHolder = myAlbumAdapter.getViewHolder(recyclerView, indexOfItem);
                if (viewHolder != null) {
                    MyAlbumMode album = myAlbumAdapter.dataController.getItem(indexOfItem);
                    List<AlbumMode> imgs;
                    // Whole-entry removal compares counts only. For example, an entry with 3
                    // images and 3 ids is removed without matching the ids.
                    if (album != null && (imgs = album.getImgs()) != null && imgs.size() == ids.size()) {
                        // every photo of this entry was removed
                        myAlbumAdapter.dataController.removeItem(indexOfItem);
                    } else {
                        MyAlbumMode album2 = myAlbumAdapter.dataController.getItem(indexOfItem);
                        List<AlbumMode> imgs2 = album2 != null ? album2.getImgs() : null;
                        if (!(imgs2 == null || imgs2.isEmpty())) {
                            // An explicit iterator allows removing the current photo from imgs
                            // while walking it.
                            Iterator<AlbumMode> it = imgs2.iterator();
                            while (it.hasNext()) {
                                AlbumMode next = it.next();
                                // The break after the first matching id removes each photo at most
                                // once, even if ids repeats it.
                                for (String id : ids) {
                                    if (Intrinsics.areEqual(id, String.valueOf(next.getId()))) {
                                        it.remove();
                                        DynamicView1 dynamicView1 = (DynamicView1) viewHolder.findView(2131296635);
                                        if (dynamicView1 != null) {
                                            Number number = next.getId();
                                            Intrinsics.checkNotNullExpressionValue(number, "item.id");
                                            long longValue = number.longValue();
                                            // A copy is edited and then passed to setData, so the
                                            // grid's own list is never changed while it is being
                                            // iterated.
                                            ArrayList<AlbumMode> shownAlbums = new ArrayList<>();
                                            shownAlbums.addAll(dynamicView1.albumList);
                                            for (AlbumMode albumMode : shownAlbums) {
                                                Long shownId = albumMode.getId();
                                                if (shownId != null && shownId.longValue() == longValue) {
                                                    // The break right after remove keeps the for-each
                                                    // loop from advancing its iterator over a changed
                                                    // list.
                                                    shownAlbums.remove(albumMode);
                                                    break;
                                                }
                                            }
                                            dynamicView1.setData(shownAlbums);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Closes selection mode using the original position and albumId, even after the entry was
        // removed.
        if (isAlbumAdapter) {
            MyAlbumAdapter myAlbumAdapter2 = (MyAlbumAdapter) adapter;
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
            myAlbumAdapter2.hideSelection(recyclerView2, position, albumId);
        }
    }

    @Override
    public View statusBarView() {
        // The title bar view serves as the status bar view.
        return getTitleView();
    }

    /**
     * Builds the screen in order: adapter, then pager, then child listeners, refresh and header,
     * then helpers and dialogs. refresh runs before the header, PhotoUploader and dialogs exist,
     * so handlers that run before they do return early.
     */
    @Override
    public void initView() {
        setContentLayout(2131492910);
        setTitleLayout(2131493191);
        _$_findCachedViewById(R.id.bottom_line).setVisibility(8);
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("我的相册");
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        this.albumAdapter = new MyAlbumAdapter();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.pull);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "pull");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        MyAlbumAdapter myAlbumAdapter = this.albumAdapter;
        Intrinsics.checkNotNull(myAlbumAdapter);
        // This activity is passed as the DataLoader, so the pager's page requests arrive in
        // getData.
        RecyclerManager<MyAlbumMode> loader = new RecyclerManager<>(swipeRefreshLayout, recyclerView, myAlbumAdapter, this);
        this.pageLoader = loader;
        if (loader != null) {
            BaseAdapter<MyAlbumMode> adapter = loader.adapter;
            if (adapter != null) {
                // Registers seven child ids; onItemChildClick acts on three of them.
                adapter.setChildClickListener(this, 2131296602, 2131296769, 2131296454, 2131297220, 2131296790, 2131297551, 2131297552);
            }
        }
        RecyclerManager<MyAlbumMode> loader2 = this.pageLoader;
        if (loader2 != null) {
            loader2.refresh();
        }
        // The header is inflated without a parent and then added to the adapter's data controller
        // as a header row.
        View headView = LayoutInflater.from(this).inflate(2131493063, null);
        RecyclerManager<MyAlbumMode> loader3 = this.pageLoader;
        if (loader3 != null) {
            BaseAdapter<MyAlbumMode> adapter2 = loader3.adapter;
            if (adapter2 != null) {
                DataController<MyAlbumMode> dataStore = adapter2.dataController;
                if (dataStore != null) {
                    Intrinsics.checkNotNullExpressionValue(headView, "headView");
                    dataStore.addHeaderView(headView);
                }
            }
        }
        // PhotoUploader receives the pager, which it is given for its work with the list.
        this.albumPresenter = new PhotoUploader(this, this, this.pageLoader);
        this.burnInputDialog = new RedPacketDialog(this, this);
        this.shareHelper = new ShareSwitchDialog(this);
        this.burnSetDialog = new BurnResetDialog(this, this);
        this.batchDeleteDialog = new BatchRemoveDialog(this, this);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.share_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "share_button");
        // The share and reset buttons both route to onClick.
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) _$_findCachedViewById(R.id.reset_button);
        Intrinsics.checkNotNullExpressionValue(textView, "reset_button");
        AppUtils.setSafeClickListener(textView, this);
        // Looked up in the inflated header, and its listener is skipped when the header has no
        // such view.
        View addPhotoView = headView.findViewById(2131296353);
        if (addPhotoView != null) {
            AppUtils.setSafeClickListener(addPhotoView, this);
        }
    }

    /**
     * Ignores page and pageSize. Each call asks for the photo list of the "ID" extra (0 when
     * absent) and fetches the burn count again, the same steps onMessageEvent takes for code 35.
     */
    @Override
    public void getData(int page, int pageSize) {
        long longExtra = getIntent().getLongExtra("ID", 0L);
        ChatHelper.loadPhotoList(longExtra, this);
        TextView textView = (TextView) _$_findCachedViewById(R.id.see_burn_number_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "see_burn_number_tv");
        Intrinsics.checkNotNullParameter(textView, "textView");
        ApiClient.instance.get("https://image.service.example/potato/userOperation/getBurnCountByPhoto", null, new BurnCountCallback(textView));
    }
}
