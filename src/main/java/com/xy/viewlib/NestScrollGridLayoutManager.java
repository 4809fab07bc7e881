/*
 * Grid layout manager whose vertical and horizontal scrolling both follow a single flag given at
 * construction.
 */
package com.xy.viewlib;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NestScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Final and shared by both axes, so scrolling cannot be enabled on one axis only or toggled
     * later.
     */
    public final boolean scrollable;

    public NestScrollGridLayoutManager(Context context, int count, boolean scrollable) {
        super(context, count);
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollable;
    }
}
