/*
 * Turns the recommended-users response into RecommendItem rows and swaps them into HomeFragment's
 * horizontal recommend adapter. Each user is wrapped with type 0, and the response order is kept.
 */
package app.home;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.net.callback.BaseHttpCallback;
import app.model.chat.RecommendItem;
import app.adapter.base.BaseAdapter;
import app.adapter.manager.DataController;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class RecommendUserHolder extends BaseHttpCallback<List<QueryUserMode>> {
    public final HomeFragment fragment;
    
    public RecommendUserHolder(HomeFragment fragment) {
        super(null, 0, null, 7);
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccessData(List<QueryUserMode> data, int code) {
        List<QueryUserMode> list = (List<QueryUserMode>) data;
        // A null response leaves the strip as it was; an empty list clears it, because setList
        // then receives an empty list.
        if (list != null) {
            ArrayList<RecommendItem> items = new ArrayList<>();
            Iterator<IndexedValue<QueryUserMode>> iterator = CollectionsKt.withIndex(list).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                QueryUserMode mode = iterator.next().getValue();
                items.add(new RecommendItem(0, mode));
            }
            BaseAdapter adapter = fragment.recommendAdapter;
            if (adapter != null) {
                DataController entry = adapter.dataController;
                if (entry != null) {
                    // Replaces the whole list rather than appending, so each refetch from getData
                    // shows only the latest response.
                    entry.setList(items);
                    return;
                }
            }
            return;
        }
    }
}
