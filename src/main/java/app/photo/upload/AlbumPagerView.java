/*
 * Shows an album in two switchable views, a ViewPager of full pages and a vertical thumbnail list,
 * and keeps both on the same item. A loaded list fills the thumbnail adapter and builds one
 * picture or video fragment per item. Scrolling the thumbnails moves the pager. Selecting a page
 * scrolls the thumbnails back after a short delay, through run() posted on a main-thread handler.
 * currentPosition is the index the two views share, and mode decides which view is visible.
 */
package app.photo.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemLongClickListener;
import app.base.activity.ActivityBase;
import app.base.pager.TabPagerAdapter;
import app.feed.adapter.AlbumPhotoAdapter;
import app.preview.AlbumPreviewFragment;
import app.ui.callback.album.AlbumListCallback;
import app.util.text.AppHelpers;
import app.video.preview.AlbumVideoFragment;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlbumPagerView extends RecyclerView.OnScrollListener implements Runnable, AlbumListCallback, ViewPager.OnPageChangeListener, ItemLongClickListener<AlbumMode>, ItemChildClickListener<AlbumMode> {

    public final ActivityBase activity;
    public final long ownerId;
    public final TextView titleView;
    public final View entryView;
    public final RecyclerView recyclerView;
    public final ViewPager pager;
    public final AlbumPhotoAdapter thumbAdapter;
    /**
     * Only ever posts this object's run(); pending posts are cleared before each new one.
     */
    public Handler handler;
    /**
     * 1 shows the thumbnail list and 2 shows the pager; it starts at 2.
     */
    public int mode;
    /**
     * Index shared by both views; thumbnail rows are converted to it by subtracting the adapter's
     * header count.
     */
    public int currentPosition;
    public ArrayList<Fragment> fragments;

    public AlbumPagerView(ActivityBase activityBase, long ownerId, TextView titleTv, View entryView, RecyclerView recyclerView, ViewPager viewPager) {
        super();

        this.activity = activityBase;
        this.ownerId = ownerId;
        this.titleView = titleTv;
        this.entryView = entryView;
        this.recyclerView = recyclerView;
        this.pager = viewPager;
        this.thumbAdapter = new AlbumPhotoAdapter(0, 1);
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
        this.mode = 2;
        this.fragments = new ArrayList<Fragment>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activityBase));
        recyclerView.setAdapter(this.thumbAdapter);

        // 20 dp in pixels, rounded by adding 0.5 and truncating. For example, density 3.0 gives
        // 60.5, which becomes 60 px; this is the height of a spacer added as a footer under the
        // thumbnails.
        int padding = (int) (activityBase.getResources().getDisplayMetrics().density * 20.0F + 0.5F);
        Space footSpace = new Space(activityBase);
        RecyclerView.LayoutParams footParams = new RecyclerView.LayoutParams(-1, padding);

        this.thumbAdapter.dataController.addView(footSpace, false, footParams);
        this.thumbAdapter.setChildClickListener(this, R.id.photoIv);
        this.thumbAdapter.setChildLongClickListener(this, R.id.photoIv);
        recyclerView.addOnScrollListener(this);
        this.fragments.clear();

        FragmentManager fragmentManager = activityBase.getSupportFragmentManager();

        ArrayList<Fragment> fragments = this.fragments;
        // An empty adapter is set first so the pager works before data arrives; onAlbumListLoaded
        // replaces it.
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager, fragments, null));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onAlbumListLoaded(List<AlbumMode> list) {
        // The empty placeholder appears only when the new list is empty and no pages exist yet. An
        // empty reload after a filled one takes the else branch and leaves the pager with no
        // pages.
        if (list.size() <= 0 && this.fragments.size() <= 0) {
            this.entryView.setVisibility(0);
            this.pager.setVisibility(8);
            this.recyclerView.setVisibility(8);
        } else {
            this.thumbAdapter.dataController.setList(list);
            this.entryView.setVisibility(8);
            // Reapplies the last chosen mode, so a reload keeps the user in the same view.
            this.switchMode(this.mode);

            this.fragments.clear();
            int index = 0;
            Iterator<AlbumMode> iterator = list.iterator();
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                AlbumMode item = iterator.next();

                Integer type = item.getType();
                Fragment fragment;
                // Type 2 gets a video page; a null type or any other value gets a picture page.
                if (type == null || type.intValue() != 2) {
                    fragment = new AlbumPreviewFragment();
                } else {
                    fragment = new AlbumVideoFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putLong("ID", this.ownerId);
                bundle.putSerializable("data", item);
                bundle.putInt("POSITION", index);
                fragment.setArguments(bundle);

                this.fragments.add(fragment);
                index = nextIndex;
            }
            ViewPager pager = this.pager;
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

            ArrayList<Fragment> fragments = this.fragments;
            pager.setAdapter(new TabPagerAdapter(fragmentManager, fragments, null));
            // The limit equals the page count, so once created, pages stay attached instead of
            // being rebuilt while swiping.
            this.pager.setOffscreenPageLimit(this.fragments.size());

            this.pager.setCurrentItem(this.currentPosition);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Acts only in the idle (0) and dragging (1) states and only while the list is visible;
        // the settling state is ignored.
        if ((i == 0 || i == 1) && layoutManager != null && layoutManager instanceof LinearLayoutManager && recyclerView.getVisibility() == 0) {
            // The first visible row minus the header rows gives the item index; for example, first
            // visible 3 with 1 header gives 2.
            this.currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() - this.thumbAdapter.dataController.getHeadCount();
            this.pager.setCurrentItem(this.currentPosition);
        }
    }

    @Override
    public void run() {
        RecyclerView recyclerView = this.recyclerView;
        int currentItem = this.pager.getCurrentItem();
        // Adds the header rows back so the pager's current item maps to its thumbnail row.
        recyclerView.scrollToPosition(this.thumbAdapter.dataController.getHeadCount() + currentItem);
    }

    @Override
    public void onItemLongClick(View view, BaseViewHolder<AlbumMode> holder) {
    }

    /**
     * Modes 1 and 2 each show exactly one view; any other value hides both.
     */
    public final void switchMode(int type) {
        this.mode = type;
        this.pager.setVisibility(this.mode == 2 ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(this.mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<AlbumMode> holder) {
        // Uses the tapped thumbnail's data position, so header rows do not shift the page.
        this.pager.setCurrentItem(holder.getDataPosition());
        this.switchMode(2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        if (this.pager.getVisibility() == View.VISIBLE) {
            // Cancels any earlier pending scroll, so rapid page changes cause one thumbnail
            // scroll, 100 ms after the last selection.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this, 100L);
        }
        int count = this.fragments.size();

        StringBuilder title;
        // Fixed prefix plus a 1-based counter; for example, position 0 of 5 pages ends in "1/5".
        title = AppHelpers.newBuilderWithString("Ta的相册")
                .append(position + 1)
                .append('/')
                .append(count);
        this.titleView.setText(title.toString());
    }
}
