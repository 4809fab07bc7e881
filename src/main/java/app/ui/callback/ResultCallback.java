package app.ui.callback;

import app.picker.city.CityItem;

/**
 * description：数据回调
 */
public interface ResultCallback {

    /**
     * The CityItem is a reference, and nothing here forbids a null value.
     */
    void onResult(CityItem data);
}
