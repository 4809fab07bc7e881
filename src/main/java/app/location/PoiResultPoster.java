/*
 * Forwards POI search results to the default EventBus as a list of PoiItem. Single-item searches
 * are ignored.
 */
package app.location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class PoiResultPoster implements PoiSearch.OnPoiSearchListener {
    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only code 1000 with a non-null result and list counts as success. Every other case posts
        // an empty ArrayList, so subscribers always receive a list event but cannot tell a failure
        // from zero matches.
        if (code == 1000 && result != null && result.getPois() != null) {
            EventBus.getDefault().post(result.getPois());
        } else {
            EventBus.getDefault().post(new ArrayList());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }
}
