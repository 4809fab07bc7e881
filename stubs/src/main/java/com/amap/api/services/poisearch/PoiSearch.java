package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Amap search's POI search (the served SDK needs Amap's servers): the query (keyword, city, a
 * bound around a centre, sort and page) goes to the server stand-in (ServiceSettings), which filters the
 * places it keeps; the listener gets the page on the main thread.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What to look for: a keyword in the place's name or address, in a city, one page of pageSize places. */
    public static class Query {
        private final String query;
        private final String city;
        private LatLonPoint location;
        private boolean cityLimit;
        private boolean distanceSort;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The place list holds no categories, and the app names none, so category is not asked for. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public LatLonPoint getLocation() {
            return location;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Only places within radius metres of the centre. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws Exception {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("keywords", query.query == null ? "" : query.query);
        params.put("city", query.city == null ? "" : query.city);
        params.put("cityLimit", query.cityLimit);
        params.put("distanceSort", query.distanceSort);
        // Distances are measured from the bound's centre, else from the query's location.
        LatLonPoint centre = bound != null ? bound.center : query.location;
        if (centre != null) {
            params.put("lat", centre.getLatitude());
            params.put("lon", centre.getLongitude());
        }
        if (bound != null) {
            params.put("radius", bound.radius);
        }
        params.put("pageSize", query.pageSize);
        params.put("pageNum", query.pageNum);
        ServiceSettings.ask("/amap/poi", params, data -> {
            OnPoiSearchListener target = listener;
            if (target == null) {
                return;
            }
            if (data == null) {
                target.onPoiSearched(null, ServiceSettings.NO_SERVER);
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            JSONArray found = data.getJSONArray("pois");
            for (int i = 0; i < found.size(); i++) {
                JSONObject place = found.getJSONObject(i);
                pois.add(new PoiItem(place.getString("name"), place.getString("address"),
                        new LatLonPoint(place.getDoubleValue("lat"), place.getDoubleValue("lon"))));
            }
            target.onPoiSearched(new PoiResult(pois), ServiceSettings.SUCCESS);
        });
    }
}
