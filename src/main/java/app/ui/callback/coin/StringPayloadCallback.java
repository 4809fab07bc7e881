package app.ui.callback.coin;

import app.picker.city.CityItem;

/**
 * description：地址回调
 */
public interface StringPayloadCallback {

    /**
     * name and cityItem are both references, and either may be null.
     */
    void onStringPayload(String name, CityItem cityItem);
}
