/*
 * Hands a loaded list back; RecyclerManager passes it to setData.
 */
package app.adapter.callback;

import java.util.List;

public interface DataCallback<T> {
    void onDataLoaded(List<T> list);
}
