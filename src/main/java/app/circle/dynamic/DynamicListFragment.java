/*
 * Shows a paged feed of DynamicMode posts in a recycler list and reacts to taps and to bus events
 * that change posts already loaded. initViews builds the two dialogs and the presenter around
 * refreshController, adds an empty-text header and registers this fragment as the item and child
 * click listener. Clicks read the tapped post by its data position and open detail, profile,
 * option or reply screens. DynamicActionBean events find the post by id and then insert, edit,
 * remove or replace it in the adapter data. Subclasses supply getData and the empty text.
 */
package app.circle.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.circle.CommentMode;
import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailAct;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailActiveAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.DataLoader;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;
import app.adapter.manager.DataController;
import app.base.fragment.BaseListFragment;
import app.base.web.callback.LoadingView;
import app.circle.dialog.DynamicOptionsDialog;
import app.circle.dynamic.presenter.DynamicListPresenter;
import app.feed.DynamicAdapter;
import app.helper.ChatHelper;
import app.model.event.ErrorInfo;
import app.ui.dialog3.PhotoPickDialog;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract: getData does nothing here, so each subclass decides which feed request a page load
 * sends.
 */
public abstract class DynamicListFragment extends BaseListFragment<DynamicMode> implements
        DataLoader, LoadingView, ItemClickListener<DynamicMode>, ItemChildClickListener<DynamicMode>
{

    /**
     * Views found by getViewById, keyed by view id; only ids that were actually found are stored,
     * and the map is emptied by releaseResources.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Created in initViews from refreshController; subclasses' getData checks it for null, so no
     * request is sent before initViews has run.
     */
    public DynamicListPresenter dataPresenter;
    /**
     * Receives the tapped post and its data position when the more button of a row is clicked.
     */
    public DynamicOptionsDialog actionPresenter;
    /**
     * Shown when the comment button of someone else's post is tapped.
     */
    public PhotoPickDialog replyDialog;
    /** The first page and the page size the feed reloads with. */
    public int startPage = 0;
    public int pageSize = 20;

    @Override
    public void releaseResources() {
        this.viewCache.clear();
    }

    @Override
    public View getViewById(int i) {
        // Lookup is cache first, then the fragment's root view; a null root or an unknown id
        // returns null and caches nothing, so a later call tries again.
        View view = this.viewCache.get(i);
        if (view == null) {
            View sView = getView();
            if (sView == null || (view = sView.findViewById(i)) == null) {
                return null;
            }
            this.viewCache.put(i, view);
        }
        return view;
    }

    public String getEmptyText() {
        // Placed in the header view that initViews builds; subclasses override it with text for
        // their own feed.
        return "暂无豆圈...";
    }

    @Override
    public BaseAdapter<DynamicMode> createAdapter() {
        return new DynamicAdapter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();

        Context context = getRecyclerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getRecyclerView().context");
        // Both dialogs get this fragment as their listener; the child-click handler only checks
        // them for null, so a click before initViews does nothing.
        this.actionPresenter = new DynamicOptionsDialog(context, this);
        this.replyDialog = new PhotoPickDialog(this, this);

        // The presenter is bound to the same controller that drives paging.
        this.dataPresenter = new DynamicListPresenter(refreshController);

        TextView entryTv;
        // Inflated with no parent, so the layout's root layout params are not applied; the view is
        // then added as a list header, which shifts adapter slots.
        View entryView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_resume, null);
        if (entryView != null) {
            entryTv = (TextView) entryView.findViewById(R.id.empty_content);
        } else {
            entryTv = null;
        }
        if (entryTv != null) {
            entryTv.setText(getEmptyText());
        }

        if (refreshController != null) {
            DataController dataController;
            BaseAdapter adapter = refreshController.adapter;
            if (adapter != null) {
                dataController = adapter.dataController;
            } else {
                dataController = null;
            }
            if (dataController != null) {
                Intrinsics.checkNotNullExpressionValue(entryView, "entryView");
                dataController.addHeaderView(entryView);
            }
        }

        if (refreshController != null) {
            BaseAdapter adapter2 = refreshController.adapter;
            if (adapter2 != null) {
                // Only these four child ids reach onItemChildClick; other views inside a row are
                // not routed here.
                adapter2.setChildClickListener(this,
                        R.id.item_dynamic_praise,
                        R.id.item_dynamic_more,
                        R.id.item_header_avatar,
                        R.id.item_header_comment);
            }
        }
        if (refreshController != null) {
            BaseAdapter adapter3 = refreshController.adapter;
            if (adapter3 != null) {
                // Assigned directly, so a tap on the row body goes to onItemClick.
                adapter3.itemClickListener = this;
            }
        }
    }

    @Override
    public void getData(int page, int pageSize) {
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<DynamicMode> holder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The holder's data position indexes dataController, and the same index is passed on to
        // the detail screen; a null item ends the click.
        DynamicMode item = holder.adapter.dataController.getItem(holder.getDataPosition());

        if (item == null) {
            return;
        }

        DynamicDetailAct.Companion.start(getActivity(), item, holder.getDataPosition(), null);
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<DynamicMode> holder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(holder, "holder");

        DynamicMode dynamic = holder.adapter.dataController.getItem(
                holder.getDataPosition());
        if (dynamic == null) {
            return;
        }

        // Branches on which registered child was tapped; praise does nothing when no user is
        // logged in.
        if (view.getId() == R.id.item_dynamic_praise) {
            if (UserUtils.Companion.getUserUtils(getContext()).isLogin(getContext())) {
                Context contexts = getContext();
                Intrinsics.checkNotNull(contexts);

                ChatHelper.praiseDynamic(contexts, dynamic, holder.getDataPosition());
            }
        } else if (view.getId() == R.id.item_dynamic_more) {
            if (this.actionPresenter != null) {
                this.actionPresenter.setDynamic(dynamic, holder.getDataPosition());
            }
        } else if (view.getId() == R.id.item_header_avatar) {
            // Intrinsics.areEqual is null-safe: with no logged-in user valueOf2 is null, so the
            // ids match only if the post's user id is also null.
            Long valueOf = dynamic.getUser().getUserId();
            UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
            Long valueOf2 = null;
            if (loginUser != null) {
                valueOf2 = loginUser.getUserId();
            }

            if (Intrinsics.areEqual(valueOf, valueOf2)) {
                // Tapping your own avatar posts a custom event with code 28 on the default bus
                // instead of opening a profile screen.
                AppHelpers.postCustomEvent(28, EventBus.getDefault());
            } else {
                InfoOtherAct.start(getContext(),
                        dynamic.getUser().getUserId(),
                        dynamic.getUser().getImUserId(),
                        dynamic.getUser());
            }
        } else if (view.getId() == R.id.item_header_comment) {
            if (UserUtils.Companion.getUserUtils(getContext()).isLogin(getContext())) {
                Long valueOf = dynamic.getUser().getUserId();
                UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
                Long valueOf2 = null;
                if (loginUser != null) {
                    valueOf2 = loginUser.getUserId();
                }

                // Your own post opens the detail activity with the post id and userId -1; anyone
                // else's post goes on to the reply dialog.
                if (Intrinsics.areEqual(valueOf, valueOf2)) {
                    Context context = getContext();
                    long longValue = dynamic.getId().longValue();

                    Intent intent = new Intent(context,
                            DynamicDetailActiveAct.class);
                    intent.putExtra("ID", longValue);
                    intent.putExtra("userId", -1L);
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    // Returns when currApply is non-null and equals 1; null or any other value
                    // lets the dialog show. Example: currApply 0 shows it, currApply 1 does
                    // nothing.
                    if (!(dynamic.getCurrApply() == null || dynamic.getCurrApply().intValue() != 1)) {
                        return;
                    }
                    PhotoPickDialog photoPickDialog = this.replyDialog;
                    if (photoPickDialog != null) {
                        photoPickDialog.show(dynamic, holder.getDataPosition());
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. It finds the loaded post the event refers to, then applies the
     * change chosen by getType(): 13 inserts at the top, 33 adds a comment, 34 removes one, 10
     * removes the post, and any other type replaces it. Events are dropped unless the adapter is a
     * DynamicAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(DynamicActionBean mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (refreshController == null) {
            return;
        }
        BaseAdapter adapter = refreshController.adapter;
        if (adapter == null) {
            return;
        }
        if (!(adapter instanceof DynamicAdapter)) {
            return;
        }

        // 找出事件对应的贴子在本列表中的位置，找不到为 -1
        int position = -1;
        BaseAdapter<DynamicMode> dataAdapter = (DynamicAdapter) adapter;
        DynamicMode item = mode.getItem();

        // The event's position is tried first as a hint; it is kept only if it is in range and the
        // post there has the same id.
        int i = mode.getPosition();

        if (item != null && i >= 0 && i < dataAdapter.dataController.getCount()) {
            DynamicMode taskItemMode = dataAdapter.dataController.getItem(i);

            if (Intrinsics.areEqual(taskItemMode != null ? taskItemMode.getId() : null, item.getId())) {
                position = i;
            }
        }

        if (position < 0 && item != null) {
            // Fallback linear scan by id over all loaded posts. index is bumped before the
            // compare, so a match on the first element gives index 1 and position 0; no match
            // leaves -1.
            Iterator<DynamicMode> itr = dataAdapter.dataController.datas.iterator();

            int index = 0;
            while (itr.hasNext()) {
                DynamicMode model = itr.next();
                index++;

                if(Intrinsics.areEqual(model.getId(), item.getId())) {
                    position = index - 1;
                    break;
                }
            }
        }

        if (mode.getType() == 13) {
            Bundle arguments = getArguments();
            int type = 0;
            if (arguments != null) {
                type = arguments.getInt("TYPE", 0);
            }

            Integer theme = mode.getItem().getTheme();
            // Inserts when the new post's theme equals this list's TYPE argument, or when TYPE is
            // 0 or less. Example: TYPE 3 with theme 3 inserts, TYPE 3 with theme 5 skips, TYPE 0
            // inserts any theme.
            if (!(theme == null || type != theme.intValue()) || type <= 0) {
                // 避免发了其它类型 也影响本类型
                if (adapter.dataController.datas.size() < 0) {
                    adapter.dataController.addItem(mode.getItem());
                } else {
                    adapter.dataController.insertItem( 0, mode.getItem());
                }
            }
            // Type 13 returns here, so the notifyItemChanged call at the end is never reached for
            // it.
            return;
        }

        if (mode.getType() == 33) {
            if (position < 0) {
                return;
            }
            Object obj = adapter.dataController.datas.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "adapter.dataController.datas[position]");
            DynamicMode item2 = (DynamicMode) obj;

            // A non-empty list gets the new comment at index 0; a null or empty list is replaced
            // by a fresh one holding only it. The count rises by one either way.
            if (!(item2.getComments() == null || item2.getComments().isEmpty())) {
                item2.getComments().add(0, mode.getCommentMode());
            } else {
                ArrayList<CommentMode> arrayList = new ArrayList<>();
                arrayList.add(mode.getCommentMode());
                item2.setComments(arrayList);
            }
            item2.setCommentNum(item2.getCommentNum() + 1L);
        }else {
            if (mode.getType() == 34) {
                if (position < 0) {
                    return;
                }
                Object obj = adapter.dataController.datas.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "adapter.dataController.datas[position]");
                DynamicMode item2 = (DynamicMode) obj;
                // Only comment index 0 or 1 is removed from the list; any other index leaves the
                // list alone, yet the comment count still drops by one.
                if (mode.getDeleteCommentPositon() == 0 || mode.getDeleteCommentPositon() == 1) {
                    item2.getComments().remove(mode.getDeleteCommentPositon());
                }
                item2.setCommentNum(item2.getCommentNum() - 1);
            }else {
                // 位置有效时才更新
                if (position >= 0 && position < adapter.dataController.getCount()) {
                    if (mode.getType() == 10) {
                        // Removal returns before the final notify call.
                        adapter.dataController.removeItem(position);
                        return;
                    } else {
                        // Any other type swaps the event's post object in at the same index.
                        adapter.dataController.datas.set(position , mode.getItem());
                    }
                }else {
                    return;
                }
            }
        }

        // Adapter slots are offset by the header rows: with one header and data position 2, slot 3
        // is refreshed.
        adapter.notifyItemChanged(adapter.dataController.getHeadCount() + position );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorInfo mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Error code 8 reloads from page 0 with 20 items; every other code is ignored.
        if (mode.errorCode == 8) {
            if (this.refreshController != null) {
                this.refreshController.loadPage(0, 20);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the cached views are dropped, since they belong to the view
        // hierarchy being destroyed and a recreated view would otherwise be handed the old ones.
        super.onDestroyView();
        releaseResources();
    }
}
