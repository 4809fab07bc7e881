/*
 * Shows another user's photo album as a swipeable pager with a thumbnail list, driven by intent
 * extras for the owner's id, start position, display mode, an optional preloaded photo list and
 * share details. initView builds an AlbumPagerView around the layout's title, entry, list and
 * pager views and seeds it from the intent. It then passes the same pager to
 * ChatHelper.loadPhotoList. Clicks either flip the pager between modes 1 and 2 or open a share
 * dialog, and two event-bus handlers update one thumbnail or flip the mode. The pager's handler
 * and the window flag are set in initView and undone in onDestroy.
 */
package com.braravel.potato.ui.activity.userother;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.view.DetailViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.feed.adapter.AlbumPhotoAdapter;
import app.model.event.BurnMode;
import app.model.event.ErrorInfo;
import app.photo.upload.AlbumPagerView;
import app.ui.observer.BaseActivity;
import app.share.dialog.ShareDialog;
import app.util.text.AppHelpers;
import app.adapter.listener.DataLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OtherAlbumAct extends BaseActivity implements View.OnClickListener, DataLoader {
    /**
     * Created in initView; every use checks for null, so calls arriving before initView do
     * nothing.
     */
    public AlbumPagerView albumPagerView;
    public ShareDialog shareDialog;
    public String title;
    /**
     * Backing store for _$_findCachedViewById, keyed by view id.
     */
    public Map<Integer, View> viewCache;
    /**
     * Display mode used when the intent carries no MODE extra.
     */
    public int defaultMode = 2;

    @Override
    public void initView() {
        setContentLayout(2131492916);
        setTitleLayout(2131493191);
        // 8 is View.GONE, so the bottom_line view takes no space.
        _$_findCachedViewById(R.id.bottom_line).setVisibility(8);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        title = getIntent().getStringExtra("TITLE");
        int title_common_tv = R.id.title_common_tv;
        ((TextView) _$_findCachedViewById(title_common_tv)).setText(TextUtils.isEmpty(title) ? "" : title);
        // POSITION defaults to 0, the first photo; ID defaults to 0 and is read again by getData.
        int intExtra = getIntent().getIntExtra("POSITION", 0);
        long longExtra = getIntent().getLongExtra("ID", 0L);
        TextView view = (TextView) _$_findCachedViewById(title_common_tv);
        LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.entryView);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        DetailViewPager viewPager = (DetailViewPager) _$_findCachedViewById(R.id.viewpager);
        AlbumPagerView pagerView = new AlbumPagerView(this, longExtra, view, layout, recyclerView, viewPager);
        this.albumPagerView = pagerView;
        if (pagerView != null) {
            // Any MODE value is passed through unchecked; the click and error handlers only toggle
            // between 1 and 2.
            pagerView.switchMode(getIntent().getIntExtra("MODE", defaultMode));
        }
        // A preloaded list under "data" reaches the pager before the load started by getData
        // below.
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        if (serializableExtra != null) {
            AlbumPagerView pager = this.albumPagerView;
            if (pager != null) {
                pager.onAlbumListLoaded((ArrayList) serializableExtra);
            }
        }
        AlbumPagerView pager = this.albumPagerView;
        if (pager != null) {
            pager.currentPosition = intExtra;
            // Pending pager callbacks are cancelled before the pager itself is reposted after 100
            // ms, so only one delayed run is queued.
            pager.handler.removeCallbacksAndMessages(null);
            pager.handler.postDelayed(pager, 100L);
            pager.pager.setCurrentItem(intExtra);
            TextView titleView = pager.titleView;
            // The title shows a fixed prefix, the one-based position and the current fragment
            // count: POSITION 2 with 5 fragments gives the prefix followed by "3/5".
            // setCurrentItem already received the zero-based value before the increment.
            StringBuilder builder = AppHelpers.newBuilderWithString("Ta\u7684\u76f8\u518c");
            intExtra++;
            titleView.setText(builder.append(intExtra).append('/').append(pager.fragments.size()).toString());
        }
        shareDialog = new ShareDialog(this);
        ImageView shareButton = (ImageView) _$_findCachedViewById(R.id.share_button);
        AppUtils.setSafeClickListener(shareButton, this);
        ImageView changeMode = (ImageView) _$_findCachedViewById(R.id.change_mode);
        AppUtils.setSafeClickListener(changeMode, this);
        // getData ignores both arguments, so this requests the owner's whole list once.
        getData(0, 0);
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE: keeps the album out of screenshots and recordings
            window.addFlags(8192);
        }
    }

    @Override
    public void onClick(View view) {
        // i is the mode chosen when the current mode is not 1.
        int i = 1;
        // A null view matches neither branch and the click is ignored.
        if ((view != null && view.getId() == 2131296481 ? 1 : 0) != 0) {
            AlbumPagerView pager = this.albumPagerView;
            if (pager != null) {
                // Mode 1 becomes 2 and any other mode becomes 1.
                pager.switchMode(pager.mode == 1 ? 2 : i);
            }
        } else if ((view == null || view.getId() != 2131297383 ? 0 : i) != 0) {
            // The share title is NAME plus a fixed suffix; the body repeats NAME three times, each
            // followed by a fixed marker.
            String stringExtra = getIntent().getStringExtra("NAME");
            String s = AppHelpers.concatStrings(stringExtra, "\u7684\u56fe\u7247");
            String s1 = AppHelpers.concatFive(stringExtra, ":[\u56fe\u7247]\n", stringExtra, ":[\u56fe\u7247]\n", stringExtra)
                    + ":[\u56fe\u7247]";
            String stringExtra1 = getIntent().getStringExtra("URL");
            ShareDialog dialog = shareDialog;
            if (dialog != null) {
                // status defaults to false when the caller did not set it.
                boolean booleanExtra = getIntent().getBooleanExtra("status", false);
                // The enabled flag is written only after showShareDialog() has been called with the title,
                // text and URL.
                dialog.showShareDialog(this, s, s1, stringExtra1);
                dialog.enabled = booleanExtra;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the handler's messages stops the delayed pager run queued in initView from
        // firing after the activity is gone.
        AlbumPagerView pager = this.albumPagerView;
        if (pager != null) {
            Handler handler = pager.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        Window window = getWindow();
        if (window != null) {
            // Undoes the addFlags call made in initView.
            window.clearFlags(8192);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BurnMode event) {
        // Other BurnMode types are ignored.
        if (event.type == 19) {
            AlbumPagerView pager = this.albumPagerView;
            if (pager != null) {
                AlbumPhotoAdapter adapter = pager.thumbAdapter;
                if (adapter != null) {
                    // The event's position is used only if it is in range and the item there has
                    // the event's id; otherwise the loop below scans from index 0 and yields the
                    // first matching index, or -1.
                    int position = event.position;
                    long id = event.id;
                    int i = 0;
                    Long currentId;
                    // Falls back to searching by id when the given position does not hold the photo
                    if ((position >= 0 && position < adapter.dataController.getCount() ? 1 : 0) == 0
                            || (currentId = adapter.dataController.datas.get(position).getId()) == null
                            || id != currentId.longValue()) {
                        Iterator<AlbumMode> iterator = adapter.dataController.datas.iterator();
                        position = 0;
                        while (true) {
                            if (iterator.hasNext()) {
                                // next is the index after the current item, so position stays on
                                // the matching item when the loop breaks; items with a null id
                                // never match.
                                int next = position + 1;
                                Long itemId = iterator.next().getId();
                                if (itemId == null || itemId.longValue() != id) {
                                    position = next;
                                    continue;
                                }
                                break;
                            }
                            // Reached only when the iterator runs out, meaning the id was not
                            // found.
                            position = -1;
                            break;
                        }
                    }
                    // A miss (-1) changes nothing.
                    if ((position >= 0 && position < adapter.dataController.datas.size() ? 1 : i) != 0) {
                        adapter.dataController.datas.get(position).setLook(2);
                        // Adapter rows include header rows, so the data index is shifted by the
                        // head count: with one header, data index 3 refreshes adapter row 4.
                        adapter.notifyItemChanged(adapter.dataController.getHeadCount() + position);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo event) {
        // Only error code 23 gets a response, which flips the mode the same way the mode click
        // does.
        if (event.errorCode == 23) {
            AlbumPagerView pager = this.albumPagerView;
            if (pager != null) {
                pager.switchMode(pager.mode == 1 ? 2 : 1);
            }
        }
    }

    public OtherAlbumAct() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view or looks it up once and caches it; a missing view returns null and
     * is not cached, so later calls retry findViewById.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void getData(int i, int i1) {
        ChatHelper.loadPhotoList(getIntent().getLongExtra("ID", 0L), albumPagerView);
    }

    @Override
    public boolean registerEventBus() {
        // Returning true opts in to event-bus registration, which the two onMessageEvent handlers
        // need.
        return true;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
