package app.view.binding;

import android.view.View;

/**
 * Fills one view for the item at position, with two caller-supplied flags.
 */
public interface ItemBinder<T> {
    void bindItem(final View view, T item, int position, boolean active, boolean divider);
}
