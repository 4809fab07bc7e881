/*
 * Generic listener that delivers a loaded List of any element type T.
 */
package app.ui.callback.list;

import java.util.List;

/**
 * description：列表回调
 */
public interface ListCallback<T> {

    void onListLoaded(List<T> list);
}
