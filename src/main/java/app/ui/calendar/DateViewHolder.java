/*
 * ViewHolder that caches view lookups by id.
 */
package app.ui.calendar;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public final class DateViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray();

    /**
     * Found views are cached in views. A missing id is not cached, so each call for it searches
     * the item view again and returns null.
     */
    public final <VI extends View> VI findView(@IdRes int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
        }

        if (view != null) {
            this.views.put(id, view);
            return (VI) view;
        } else {
            return null;
        }
    }

    public DateViewHolder(View itemView) {
        super(itemView);
    }
}
