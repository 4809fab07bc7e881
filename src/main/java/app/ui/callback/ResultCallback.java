package app.ui.callback;

import com.amap.api.location.AMapLocation;

/**
 * description：数据回调
 */
public interface ResultCallback {

    /**
     * The location is a reference, and nothing here forbids a null value.
     */
    void onResult(AMapLocation data);
}
