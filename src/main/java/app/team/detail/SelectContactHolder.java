package app.team.detail;

import android.util.SparseArray;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.base.web.callback.LoadingView;
import app.ui.chat.async.ListCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared with VoidCallback, which reads listener at delivery time without a null check.
 */
public final class SelectContactHolder {
    public ListCallback<Void> listener;
    public LoadingView baseView;

    public SelectContactHolder(ListCallback<Void> selectContactListener, LoadingView baseImpl) {
        Intrinsics.checkNotNullParameter(selectContactListener, "selectContactListener");
        Intrinsics.checkNotNullParameter(baseImpl, "baseImpl");
        this.listener = selectContactListener;
        this.baseView = baseImpl;
    }

    /**
     * Toggles the clicked row in the selection (keyed by its position), then lets the listener
     * redraw.
     */
    @SuppressWarnings("unchecked")
    public final <T> void putSelectArray(SparseArray<T> selected, BaseAdapter<?> adapter, BaseViewHolder<T> holder) {
        int position = holder.getDataPosition();
        if (selected.get(position) == null) {
            // The adapter is the raw list of these same rows.
            selected.put(position, (T) adapter.dataController.getItem(position));
        } else {
            selected.remove(position);
        }
        listener.onPrepare();
    }
}
