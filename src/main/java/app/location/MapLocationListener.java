/*
 * Follows the map camera and turns each final camera position into a pair of coordinates and
 * address text for the caller. The constructor registers this object as the map's camera listener
 * and as the listener of a GeocodeSearch it creates. onCameraChangeFinish records latLng and
 * starts an async reverse geocode. onRegeocodeSearched compares the reply's query point against
 * latLng, the shared state, so that replies for earlier positions are dropped. The forward-geocode
 * and in-progress camera callbacks do nothing.
 */
package app.location;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each new position to callback twice: once at once with a placeholder text, then again
 * from onRegeocodeSearched() with the geocoded address, unless the camera has moved on since.
 */
public final class MapLocationListener implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    public Function2<? super LatLng, ? super String, Unit> callback;
    /**
     * Holds the target of the last finished camera move. It stays null until the first one, and
     * while it is null geocode replies are ignored.
     */
    public LatLng latLng;
    public GeocodeSearch geocodeSearch;

    /**
     * Any throwable from the checks or from creating GeocodeSearch is rethrown unchecked through
     * sneakyThrow.
     */
    public MapLocationListener(Context context, AMap amap, Function2<? super LatLng, ? super String, Unit> action) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(amap, "amap");
            Intrinsics.checkNotNullParameter(action, "action");
            this.callback = action;
            amap.setOnCameraChangeListener(this);
            GeocodeSearch search = new GeocodeSearch(context);
            this.geocodeSearch = search;
            search.setOnGeocodeSearchListener(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

        if (position == null) {
            return;
        }
        LatLng target = position.target;
        // A new LatLng is built from the target's doubles. Those same doubles later form the query
        // point, which is why exact equality works in the stale check.
        this.latLng = new LatLng(target.latitude, target.longitude);
        Function2<? super LatLng, ? super String, Unit> action = this.callback;
        Intrinsics.checkNotNull(this.latLng);

        // Uses the same placeholder text as onRegeocodeSearched() when no address is found, so
        // the caller sees one fallback string.
        action.invoke(this.latLng, "该位置信息暂无");
        LatLng current = this.latLng;
        Intrinsics.checkNotNull(current);
        double latitude = current.latitude;
        LatLng current2 = this.latLng;
        Intrinsics.checkNotNull(current2);
        LatLonPoint point = new LatLonPoint(latitude, current2.longitude);
        // The reverse geocode searches around the point with a radius of 200 in the "autonavi"
        // coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        GeocodeSearch search = this.geocodeSearch;
        // geocodeSearch is set in the constructor, so this return only guards the field being
        // cleared elsewhere.
        if (search == null) {
            return;
        }
        // Run the reverse geocode request on the search thread pool.
        search.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        String str;
        RegeocodeAddress address;
        // A null result or a missing address falls back to the same placeholder text that was
        // already sent for this position.
        if (result == null) {
            address = null;
        } else {
            address = result.getRegeocodeAddress();
        }
        if (address == null) {
            str = null;
        } else {
            str = address.getFormatAddress();
        }
        String str2 = str;
        if (str2 == null) {
            str2 = "该位置信息暂无";
        }
        LatLng current = this.latLng;
        if (current == null) {
            return;
        }
        RegeocodeQuery query = result == null ? null : result.getRegeocodeQuery();
        LatLonPoint point = query == null ? null : query.getPoint();
        // Example: the camera stops at A, then at B. A's reply arrives carrying point A while
        // latLng is B, so it is discarded and only B's address reaches the callback. When the
        // result has no query or point, the check is skipped and the text is delivered for the
        // current position.
        if (point != null && (point.getLatitude() != current.latitude || point.getLongitude() != current.longitude)) {
            return;
        }
        Function2<? super LatLng, ? super String, Unit> action = this.callback;
        Intrinsics.checkNotNull(current);
        action.invoke(current, str2);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    // Rethrows checked exceptions from the geocode search without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
