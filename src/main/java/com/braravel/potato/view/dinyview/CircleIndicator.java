/*
 * Builds one white oval dot per adapter page each time setViewPager is called and dims every dot
 * except the current one. The indicator registers itself as the pager's page listener, so
 * onPageSelected keeps the alpha in step as pages change. The two scroll callbacks do nothing.
 */
package com.braravel.potato.view.dinyview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The row of page dots under the dynamic header's pager: one dot a page, the current one opaque.
 */
public final class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // A pager without an adapter counts as having no pages, so no dots are drawn.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 6dp dots 3dp apart; a single page shows none.
        int size = (int) (getResources().getDisplayMetrics().density * 6 + 0.5f);
        // The size is rounded to the nearest pixel. At density 2.75 it is 17px, with a 4px margin
        // on each side.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 4, 0, size / 4, 0);
            addView(dot, params);
        }
        // Removing this listener first means a second call on the same pager does not register it
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The dots match the current page at once, without waiting for the first page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots, or with a position past the last dot, no dot is set opaque.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
