/*
 * Callback taking the clicked view and the view holder of its row.
 */
package app.adapter.listener;

import android.view.View;

import app.adapter.base.BaseViewHolder;

public interface ItemClickListener<T> {
    void onItemClick(View view, BaseViewHolder<T> holder);
}
