/*
 * Linear layout manager that reports neither axis as scrollable, so a RecyclerView using it never
 * scrolls its own content.
 */
package com.galtetix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NestLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    protected NestLinearLayoutManager() {
        super(null);
    }
}
