package app.adapter.listener;

import android.view.View;

import app.adapter.base.BaseViewHolder;

/**
 * Clicks on the child views registered with BaseAdapter.setChildClickListener.
 */
public interface ItemChildClickListener<T> {
    void onItemChildClick(View view, BaseViewHolder<T> holder);
}
