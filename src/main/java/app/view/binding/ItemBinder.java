package app.view.binding;

import android.view.View;

/**
 * Reports a click on the view of the item at position, with two caller-supplied flags.
 */
public interface ItemBinder<T> {
    void onItemClick(final View view, T item, int position, boolean active, boolean divider);
}
