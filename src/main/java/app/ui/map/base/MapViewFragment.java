/*
 * Base activity for screens that host an AMap 2D MapView. Subclasses supply the view through
 * getMapView. In onCreate, onPause, onResume and onDestroy, the base activity's own step runs
 * first and then the matching MapView method is called. The view must already be available when
 * onCreate runs.
 */
package app.ui.map.base;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.MapView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.base.activity.ActivityBase;

/**
 * @description: 地图 base
 */
public abstract class MapViewFragment extends ActivityBase {
    private Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * 返回页面中的地图控件，生命周期方法会转发给它
     * 必须要重写的方法
     */
    public abstract MapView getMapView();

    @Override
    public void onCreate(Bundle saveInstance) {
        // Base setup finishes before the map view receives the saved state.
        super.onCreate(saveInstance);
        // 将保存的状态传给地图控件
        getMapView().onCreate(saveInstance);
    }

    /**
     * 实现生命周期统一管理。在activity的生命周期中调用mapview相对应的生命周期的方法
     */
    @Override
    public void onPause() {
        super.onPause();
        MapView view = getMapView();
        // A null map view fails here with NullPointerException.
        Objects.requireNonNull(view);
        view.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MapView view = getMapView();
        Objects.requireNonNull(view);
        view.onResume();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed after the base activity's own teardown.
        super.onDestroy();
        MapView view = getMapView();
        Objects.requireNonNull(view);
        view.onDestroy();
    }
}
