/*
 * Expense tab of the coin records: paging, adapter, empty view and request all come from
 * CoinRecordBaseFragment, and this subclass adds only the per-instance view cache used by
 * getViewById.
 */
package app.ui.fragment.mine;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoinExpenseFragment extends CoinRecordBaseFragment {
    public Map<Integer, View> _$_findViewCache;
    
    public CoinExpenseFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }
    
    @Override
    public void releaseResources() {
        _$_findViewCache.clear();
    }
    
    /**
     * Returns a cached view or searches the current root view, caching only views it finds; with
     * no root view or no match it returns null and searches again next time.
     */
    @Override
    public View getViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
