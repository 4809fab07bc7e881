/*
 * Hosts the message screen: a tab layout whose two pages, a RecentFragment and a MailFragment,
 * live in fragment_container, plus a bubble menu tied to the settings icon. While it is registered
 * on the event bus, an ErrorInfo with code 29 switches it back to the first tab. Views come from a
 * per-fragment cache that is cleared along with the view.
 */
package app.message.recent;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.braravel.potato.R;
import com.braravel.potato.ui.fragment.im.MailFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.fragment.BaseFragment;
import app.dialog.message.MoreMenuBubbleDialog;
import app.model.event.ErrorInfo;
import app.model.event.TitleItem;

public final class MessageTabFragment extends BaseFragment {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void initViews() {
        setContentLayout(2131493044);
        FragmentActivity context = getActivity();
        // Throws if the fragment is not attached to an activity, since both the dialog and the tab
        // layout are given it.
        Objects.requireNonNull(context);
        ImageView messageSettingView = (ImageView) _$_findCachedViewById(R.id.message_setting_view);
        // The dialog gets the settings icon as its view; the instance itself is not kept here.
        new MoreMenuBubbleDialog(context, messageSettingView);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Titles and fragments are matched by list position, so tab 0 shows RecentFragment and tab
        // 1 shows MailFragment; keep both lists in the same order.
        tabEntities.add(new TitleItem("消息", 0, 0, 6));
        tabEntities.add(new TitleItem("联系人", 0, 0, 6));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecentFragment());
        fragments.add(new MailFragment());
        CommonTabLayout tabLayout = (CommonTabLayout) _$_findCachedViewById(R.id.tab_layout);
        // The tab layout keeps the fragments in fragment_container and switches them with the tabs.
        tabLayout.setTabData(tabEntities, getActivity(), R.id.fragment_container, fragments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo mode) {
        // Index 0 is the RecentFragment tab; every other code is ignored.
        if (mode.errorCode == 29) {
            ((CommonTabLayout) _$_findCachedViewById(R.id.tab_layout)).setCurrentTab(0);
        }
    }

    @Override
    public boolean useEventBus() {
        // Without this, onMessageEvent would never receive events.
        return true;
    }

    @Override
    public void releaseResources() {
        _$_findViewCache.clear();
    }

    /**
     * Returns a cached hit. On a miss it looks the id up in the root view and stores the view only
     * when found. While no view exists it returns null.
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
