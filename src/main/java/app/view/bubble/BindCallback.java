/*
 * Callback invoked with a view, an item and its position once bound.
 */
package app.view.bubble;

import android.view.View;

public interface BindCallback<T> {
    void onItemBound(View traceView, T item, int position);
}
