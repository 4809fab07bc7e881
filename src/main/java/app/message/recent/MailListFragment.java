/*
 * Shows the contact list sorted by the first pinyin letter of each name, under a fixed header row,
 * and jumps to a letter picked on the side bar. On resume there are two paths. If MailUtils holds
 * no contacts, it asks ChatHelper to load friends. Otherwise it runs the same refresh that the
 * event bus delivers for code 22: read the list, sort it with MailNameComparator and hand it to
 * the adapter. Tapping a row opens that user's info screen. Views are looked up through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package app.message.recent;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.view.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.manager.DataController;
import app.adapter.listener.ItemClickListener;
import app.base.BaseApplication;
import app.base.fragment.BaseFragment;
import app.helper.ChatHelper;
import app.message.adapter.FriendRemarkAdapter;
import app.model.event.ErrorInfo;
import app.ui.callback.payment.MessageCallback;
import app.user.mail.MailUtils;
import app.util.text.AppHelpers;

public final class MailListFragment extends BaseFragment implements ItemClickListener<QueryUserMode>, MessageCallback {
    /**
     * Caches views by resource id for _$_findCachedViewById. It is cleared in onDestroyView and
     * releaseResources, so views from a destroyed hierarchy are not handed back after the view is
     * recreated.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public final FriendRemarkAdapter adapter = new FriendRemarkAdapter();

    @Override
    public void initViews() {
        setContentLayout(2131493055);
        int recyclerView = R.id.recyclerView;
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setAdapter(adapter);
        // Sends row taps to onItemClick below.
        adapter.itemClickListener = this;
        View entryView = LayoutInflater.from(getContext()).inflate(2131493155, null);
        DataController<QueryUserMode> dataHelper = adapter.dataController;
        // The header takes the first adapter positions, so data index i shows at position
        // getHeadCount() + i, which onMessage relies on.
        dataHelper.addHeaderView(entryView);
        // The list starts empty; rows arrive only through onEvent.
        adapter.dataController.setList(new ArrayList<>());
        ((WaveSideBarView) _$_findCachedViewById(R.id.side_bar_view)).setOnSelectIndexItemListener(this);
    }

    @Override
    public void onMessage(String letter) {
        // Walks the rows in their current, already sorted order, so the first match is the top of
        // that letter's group.
        Iterator<QueryUserMode> iterator = adapter.dataController.datas.iterator();
        // When no row starts with the letter, the loop falls through and the list scrolls back to
        // the top.
        int index = 0;
        while (iterator.hasNext()) {
            int next = index + 1;
            String first = AppHelpers.toUpperPinyin(iterator.next().getName(), "", PinyinFormat.WITHOUT_TONE,
                    "convertToPinyinString(na\u2026inyinFormat.WITHOUT_TONE)",
                    "this as java.lang.String).toUpperCase()");
            // An empty name gives an empty string, which never equals a one-letter selection, so
            // such rows never match.
            if (first.length() > 0) {
                first = first.substring(0, 1);
            }
            String upperLetter = letter.toUpperCase();
            if (first.equals(upperLetter)) {
                ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).scrollToPosition(adapter.dataController.getHeadCount() + index);
                return;
            }
            index = next;
        }
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).scrollToPosition(0);
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<QueryUserMode> holder) {
        QueryUserMode mode = holder.adapter.dataController.getItem(holder.getDataPosition());
        // A position without data gives null, and the tap is then ignored.
        if (mode == null) {
            return;
        }
        InfoOtherAct.start(getContext(), mode.getId(), mode.getImUserId(), mode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ErrorInfo data) {
        // Only code 22 triggers a reload; other ErrorInfo events on the bus are ignored here.
        if (data.errorCode == 22) {
            List friendRemarks = MailUtils.Companion.getMailUtils(getContext()).getMailList(getContext());
            // Sorts the list from MailUtils in place before the adapter receives it.
            Collections.sort(friendRemarks, new MailNameComparator());
            adapter.dataController.setList(friendRemarks);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty store leads to a load request with the application context and no refresh here,
        // so the shown list stays as it is until onEvent receives code 22.
        if (MailUtils.Companion.getMailUtils(getContext()).getMailList(getContext()).size() <= 0) {
            ChatHelper.loadFriendsIfLogin(BaseApplication.appContext);
        } else {
            // Calls the event handler directly, so resume and bus events share one refresh path.
            onEvent(new ErrorInfo(22));
        }
    }

    @Override
    public boolean useEventBus() {
        // Registers this fragment on the event bus, which onEvent needs in order to be called.
        return true;
    }

    @Override
    public void releaseResources() {
        _$_findViewCache.clear();
    }

    /**
     * Returns the cached view for id, or finds it in the fragment's root view and caches it. It
     * returns null when the fragment has no view yet or the id is absent. Misses are not stored,
     * so a later call tries again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View v = getView();
            if (v != null) {
                view = v.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
