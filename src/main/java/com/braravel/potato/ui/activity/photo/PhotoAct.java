/*
 * Pages through a list of local photos and videos, passed in as AlbumMode items, with one fragment
 * per item in a ViewPager under a black title bar. launch packs the list and the start position
 * into the intent. initView turns each item into a PathPreviewFragment, or a PathVideoFragment for
 * type 2, wraps them in a TabPagerAdapter and moves to the start position. The activity is its own
 * page-change listener and reacts only to page selection, which rewrites the "n/total" counter in
 * the title.
 */
package com.braravel.potato.ui.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.view.DetailViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.base.pager.TabPagerAdapter;
import app.preview.PathPreviewFragment;
import app.ui.observer.BaseActivity;
import app.video.preview.PathVideoFragment;

/**
 * 照片预览
 */
public final class PhotoAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Holds one fragment per accepted AlbumMode, in list order. Its size is both the total shown
     * in the counter and the offscreen page limit.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;

    @Override
    public boolean statusBarDurk()
    {
        return false;
    }

    @Override
    public View statusBarView()
    {
        return getTitleView();
    }

    @Override
    public void initView()
    {
        setContentLayout(R.layout.act_path_preview_layout);

        setTitleLayout(R.layout.title_common);
        int i = R.id.close_act_button;

        // The close button is the back action. The same view is registered again further down,
        // after its icon changes.
        setGoBackView((ImageView) _$_findCachedViewById(i));

        _$_findCachedViewById(R.id.bottom_line).setVisibility(View.GONE);
        FrameLayout titleView = getTitleView();
        if (titleView != null)
            titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        FrameLayout cotentView = getContentView();
        if(cotentView!=null)
            cotentView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        ((ImageView) _$_findCachedViewById(i)).setImageResource(R.mipmap.icon_poto_goback_gray);
        TextView title_common_tv = (TextView) _$_findCachedViewById(R.id.title_common_tv);
        title_common_tv.setTextColor(ContextCompat.getColor(this, R.color.text_high));
        setGoBackView((ImageView) _$_findCachedViewById(i));
        Serializable files = getIntent().getSerializableExtra("data");
        // With no data extra, the method returns before the adapter is created, so the pager stays
        // empty and the counter is never set.
        if (files == null) return;
        // Only an ArrayList is read, and any element that is not an AlbumMode is skipped, so the
        // page count can be lower than the list size.
        if ((files instanceof ArrayList)) {
            for (Object item : (Iterable) files) {
                if (item instanceof AlbumMode) {
                    Fragment fragment;
                    Bundle bundle;
                    // A null type, or any type other than 2, is shown as a picture; only type 2
                    // gets the video fragment. Both kinds receive the same PATH and SmallCaver
                    // arguments.
                    if (((AlbumMode) item).getType() == null || ((AlbumMode) item).getType().intValue() != 2) {
                        fragment = new PathPreviewFragment();
                         bundle = new Bundle();
                        bundle.putString("PATH", ((AlbumMode) item).getPath());
                        bundle.putString("SmallCaver", ((AlbumMode) item).getCover());
                        fragment.setArguments(bundle);

                    } else {
                        fragment = new PathVideoFragment();
                         bundle = new Bundle();
                        bundle.putString("PATH", ((AlbumMode) item).getPath());
                        bundle.putString("SmallCaver", ((AlbumMode) item).getCover());
                        fragment.setArguments(bundle);
                    }
                    fragments.add(fragment);
                }
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        pagerAdapter = new TabPagerAdapter(supportFragmentManager, fragments, null);
        DetailViewPager viewpager = (DetailViewPager) _$_findCachedViewById(R.id.viewpager);
        viewpager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every created fragment alive. For example, 5
        // items keep all 5 pages instead of only the neighbours of the current one.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(this);
        viewpager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
        // This is called by hand because ViewPager notifies listeners only when the page actually
        // changes, so opening at page 0 would leave the counter unset. With POSITION 2 and 5
        // items, the title reads "3/5".
        onPageSelected(viewpager.getCurrentItem());

    }

    @Override
    public void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.translate_open_enter, R.anim.translate_open_exit);
        super.onCreate(bundle);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView titleCommonTv = (TextView) _$_findCachedViewById(R.id.title_common_tv);
        // The counter is one-based: position 0 of 4 fragments shows "1/4".
        titleCommonTv.setText((position + 1) + "/" + fragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();

    /**
     * A null context returns without starting anything. The list travels as a Serializable extra
     * under "data", and initView reads it back.
     */
    public static final void launch(Context context, ArrayList<AlbumMode> files, int position)
    {
        if (context == null) return;
        Intent intent = new Intent(context, PhotoAct.class);
        intent.putExtra("data", files);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    cachedViews.clear();
}

    @Override
    public View _$_findCachedViewById(int i) {
    // Found views are cached by id. Misses are not stored, so an id that is not found is looked up
    // again each time.
    Map<Integer, View> map = this.cachedViews;
    View view = map.get(i);
    if (view == null) {
        view = findViewById(i);
        if (view != null) {
            map.put(i, view);
        } else {
            view = null;
        }
    }
    return view;
}
}
