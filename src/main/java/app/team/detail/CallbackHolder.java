package app.team.detail;

import android.util.SparseArray;

import java.util.List;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;

import app.base.web.callback.LoadingView;
import app.ui.chat.async.ListCallback;

/**
 * Fields are mutable, and callbacks read listener when a result arrives, so reassigning it
 * redirects later results.
 */
public final class CallbackHolder {
    public ListCallback<List<String>> listener;
    public LoadingView baseView;

    public CallbackHolder(ListCallback<List<String>> listener, LoadingView baseView) {
        this.listener = listener;
        this.baseView = baseView;
    }

    /**
     * Toggles the clicked row in the selection and in the picks made on this screen (keyed by its
     * position), then lets the listener redraw.
     */
    public final <T> void putSelectArray(SparseArray<T> selected, SparseArray<T> picked, BaseAdapter<T> adapter, BaseViewHolder<T> holder) {
        int position = holder.getDataPosition();
        if (selected.get(position) == null) {
            selected.put(position, adapter.dataController.getItem(position));
            picked.put(position, adapter.dataController.getItem(position));
        } else {
            selected.remove(position);
            picked.remove(position);
        }
        listener.onPrepare();
    }
}
