package app.adapter.listener;

import android.view.View;

import app.adapter.base.BaseViewHolder;

/**
 * Long clicks on the child views registered with BaseAdapter.setChildLongClickListener.
 */
public interface ItemLongClickListener<T> {
    void onItemLongClick(View view, BaseViewHolder<T> holder);
}
