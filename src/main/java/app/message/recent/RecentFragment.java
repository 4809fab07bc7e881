/*
 * Shows the recent-contacts list by building a RecentContactController around the recycler view
 * and registering it with the NIM SDK as a recent-contact observer, from initViews until
 * onDestroy. EventBus events drive the list. An ErrorInfo with code 15, also fired on every
 * onResume, reloads the controller's data. Code 24 asks the server to clear push messages by type,
 * deletes every recent contact the adapter holds from the SDK and empties the list. A
 * SysMessageBean whose type is a system type makes the controller refresh its system entries.
 */
package app.message.recent;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adapter.base.BaseAdapter;
import app.adapter.manager.DataController;
import app.base.fragment.BaseFragment;
import app.model.chat.RecentContactItem;
import app.model.event.ErrorInfo;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.sysmessage.SysMessageUtils;
import app.util.text.AppHelpers;

import com.braravel.potato.R;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.braravel.potato.mvp.controller.im.RecentContactController;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.braravel.potato.view.im.ChatMessageRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecentFragment extends BaseFragment {
    /**
     * Shared by the lifecycle methods and both event handlers; it stays null when initViews runs
     * without an activity, so every use checks it first.
     */
    public RecentContactController recentController;
    /**
     * Caches views by id so a repeated lookup skips findViewById; it is cleared in
     * releaseResources and onDestroyView, so lookups after that go back to the root view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        setContentLayout(2131493045);
        RecentContactController recentContactController = null;
        FragmentActivity context = getActivity();
        if (context != null) {
            // look the list up through the view cache
            int viewId = R.id.recyclerView;
            // The cache is tried first, then the fragment's root view; if the root view does not
            // exist yet, view stays null and the controller receives a null list view.
            View view = viewCache.get(viewId);
            if (view == null) {
                View root = getView();
                if (root != null) {
                    view = root.findViewById(viewId);
                    if (view != null) {
                        viewCache.put(viewId, view);
                    }
                }
            }
            recentContactController = new RecentContactController(
                    context,
                    (ChatMessageRecyclerView) view
            );
        }
        recentController = recentContactController;
        // The controller itself is the observer; onDestroy unregisters the same field value with
        // false, so replacing recentController in between would leave the first registration in
        // place.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact((Observer)recentController, true);
    }

    @Override
    public void releaseResources() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the handler directly with code 15, the same path as a bus-posted refresh, so the
        // list reloads each time the fragment returns to the foreground.
        onMessageEvent(new ErrorInfo(15));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo event) {
        // Only codes 15 (reload) and 24 (clear everything) are handled; any other code is ignored.
        if (event.errorCode == 15) {
            RecentContactController recentContactController = recentController;
            if (null != recentContactController) {
                recentContactController.getData();
            }
        } else if (event.errorCode == 24) {
            // The server clears push messages of the listed types, given as one comma-separated
            // string covering 0 through 12.
            HashMap<String, String> params = new HashMap<>();
            params.put("types", "0,1,2,3,4,5,6,7,8,9,10,11,12");
            ApiClient.instance.delete("https://image.example/app/msgPush/clearByType", params, new BaseHttpCallback() {
                @Override
                public void onSuccessData(Object data, int code) {
                    // Runs only after the server reports success: local system messages of every
                    // system type are removed first, then code 15 is posted so the list reloads
                    // without them.
                    SysMessageUtils.Companion.getSysMessageUtils(RecentFragment.this.getContext()).delFormType(RecentFragment.this.getContext(), SysMessageUtils.Companion.getSysTypes());
                    AppHelpers.postCustomEvent(15, EventBus.getDefault());
                }
            });
            // Local clearing starts right away and does not wait for the server callback, so the
            // list empties even if the request fails.
            RecentContactController recentContactController = recentController;
            if (recentContactController != null) {
                BaseAdapter adapter = recentContactController.getAdapter();
                if (adapter != null) {
                    DataController dataSource = adapter.dataController;
                    if (dataSource != null) {
                        ArrayList<?> items = dataSource.datas;
                        if (items != null) {
                            for (Object element : items) {
                                // Every element is cast to RecentContactItem, but only items whose
                                // data is an SDK RecentContact are deleted there; other entries
                                // are skipped.
                                Object data = ((RecentContactItem) element).data;
                                if (data instanceof RecentContact) {
                                    NIMClient.getService(MsgService.class).deleteRecentContact((RecentContact) data);
                                }
                            }
                            // Re-reads the field and replaces the adapter's data with a new empty
                            // list; this is reached only when the old item list was non-null.
                            RecentContactController recentController = this.recentController;
                            if (recentController != null) {
                                BaseAdapter currentAdapter = recentController.getAdapter();
                                if (currentAdapter != null) {
                                    DataController currentSource = currentAdapter.dataController;
                                    if (currentSource != null) {
                                        currentSource.setList(new ArrayList<>());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(SysMessageBean event) {
        // The first system type equal to the event's type triggers one notifySys and returns, so a
        // match refreshes at most once; a null event type never matches.
        for (int type: SysMessageUtils.Companion.getSysTypes()) {
            Integer num = event.getType();
            if (num != null) {
                if (num == type) {
                    RecentContactController recentContactController = recentController;
                    if (recentContactController != null) {
                        recentContactController.notifySys();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing false with the same controller undoes the registration made in initViews.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact((Observer)recentController, false);
    }

}
