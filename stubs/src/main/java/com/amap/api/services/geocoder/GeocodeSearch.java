package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.ServiceSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Amap search's geocoder (the served SDK needs Amap's servers): a reverse geocode asks the server
 * stand-in (ServiceSettings) for the address of a point, and the listener gets it on the main thread.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws Exception {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("lat", query.point.getLatitude());
        params.put("lon", query.point.getLongitude());
        params.put("radius", query.radius);
        ServiceSettings.ask("/amap/regeo", params, data -> {
            OnGeocodeSearchListener target = listener;
            if (target == null) {
                return;
            }
            if (data == null) {
                target.onRegeocodeSearched(null, ServiceSettings.NO_SERVER);
                return;
            }
            String address = data.getString("formatAddress");
            target.onRegeocodeSearched(new RegeocodeResult(query, address == null ? null : new RegeocodeAddress(address)),
                    ServiceSettings.SUCCESS);
        });
    }
}
