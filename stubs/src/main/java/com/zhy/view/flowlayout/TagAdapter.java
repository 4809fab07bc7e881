package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served): the tags and the view for each. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.bindTags();
        }
    }
}
