/*
 * Lists the user's teams under a header row with its own image and hint, sorted by the first
 * pinyin letter of each team name, and scrolls to a letter chosen on the side bar. Every resume
 * runs onEvent with code 25, which asks the NIM TeamService for the team list asynchronously. On
 * success the callback sorts the list with TeamNameComparator and replaces the adapter's data. The
 * same refresh runs when code 25 arrives over the event bus. Tapping a team opens ChatAct on a
 * team session.
 */
package app.message.recent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.braravel.potato.R;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.view.WaveSideBarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;
import app.base.fragment.BaseFragment;
import app.message.adapter.TeamItemBinder;
import app.model.event.ErrorInfo;
import app.ui.callback.payment.MessageCallback;
import app.util.text.AppHelpers;

public final class TeamListFragment extends BaseFragment implements ItemClickListener<Team>, MessageCallback {
    public static final int initialOffset;
    /**
     * View cache for _$_findCachedViewById, cleared in onDestroyView and releaseResources so stale
     * views are not returned after the view is recreated.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public final TeamItemBinder adapter = new TeamItemBinder();

    static {
        initialOffset = 0;
    }

    @Override
    public void initViews() {
        setContentLayout(2131493055);
        int recyclerView = R.id.recyclerView;
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) _$_findCachedViewById(recyclerView)).setAdapter(adapter);
        // Sends row taps to onItemClick below.
        adapter.itemClickListener = this;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Stays null when there is no context or resources, and the hint is then set to null.
        String hintText = null;
        View entryView = inflater.inflate(2131493155, null);
        ImageView entryImg = (ImageView) entryView.findViewById(R.id.entry_img);
        TextView hint = (TextView) entryView.findViewById(R.id.hint);
        entryImg.setImageResource(2131624137);
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                hintText = resources.getString(2131820759);
            }
        }
        hint.setText(hintText);
        // The header takes the first positions, so data index i sits at getHeadCount() + i;
        // onMessage adds this offset.
        adapter.dataController.addHeaderView(entryView);
        // The list starts empty until the asynchronous team query in onEvent fills it.
        adapter.dataController.setList(new ArrayList<>());
        ((WaveSideBarView) _$_findCachedViewById(R.id.side_bar_view)).setOnSelectIndexItemListener(this);
    }

    @Override
    public void onMessage(String letter) {
        // Scans the sorted rows in order, so the first hit is the first team under that letter.
        Iterator<Team> iterator = adapter.dataController.datas.iterator();
        // If nothing matches, the loop ends and the list scrolls to position 0.
        int index = 0;
        while (iterator.hasNext()) {
            int next = index + 1;
            String first = AppHelpers.toUpperPinyin(iterator.next().getName(), "", PinyinFormat.WITHOUT_TONE,
                    "convertToPinyinString(na\u2026inyinFormat.WITHOUT_TONE)",
                    "this as java.lang.String).toUpperCase()");
            // A team whose name gives no pinyin keeps an empty string, which never matches a
            // letter.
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
    public void onItemClick(View view, BaseViewHolder<Team> holder) {
        Team team = holder.adapter.dataController.getItem(holder.getDataPosition());
        // A position with no data yields null, and the tap does nothing.
        if (team == null) {
            return;
        }
        Context activity = getActivity();
        String teamId = team.getId();
        SessionTypeEnum type = SessionTypeEnum.Team;
        // With no id, no chat is opened. Otherwise the id is lowercased before it goes into the
        // sessionID extra, and sessionType is set to Team.
        if (teamId != null) {
            Intent intent = new Intent(activity, ChatAct.class);
            intent.putExtra("sessionID", teamId.toLowerCase());
            intent.putExtra("sessionType", type);
            // A detached fragment has no activity, so the intent is built but never started.
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ErrorInfo data) {
        // Only code 25 starts a query; other ErrorInfo codes are ignored.
        if (data.errorCode == 25) {
            RequestCallback<List<Team>> callback = new RequestCallback<List<Team>>() {
                @Override
                public void onSuccess(List<Team> teams) {
                    // The returned list is sorted in place before it replaces the adapter's data.
                    Collections.sort(teams, new TeamNameComparator());
                    adapter.dataController.setList(teams);
                }

                // Exceptions and failure codes are dropped, and the adapter keeps whatever list it
                // already holds.
                @Override
                public void onException(Throwable throwable) {
                }

                @Override
                public void onFailed(int i) {
                }
            };
            // The query is asynchronous, so this method returns before the list changes; each call
            // starts a new query.
            NIMClient.getService(TeamService.class).queryTeamList().setCallback(callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume. MailListFragment, by contrast, first checks for a stored
        // list.
        onEvent(new ErrorInfo(25));
    }

    @Override
    public boolean useEventBus() {
        // Registers the fragment on the event bus so onEvent receives code 25.
        return true;
    }

    @Override
    public void releaseResources() {
        _$_findViewCache.clear();
    }

    /**
     * Returns a cached hit. On a miss it searches the root view and caches only a found view. It
     * returns null while no view exists or the id is absent.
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
