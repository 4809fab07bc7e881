/*
 * Passes a name string together with an AMapLocation object.
 */
package app.ui.callback.coin;

import com.amap.api.location.AMapLocation;

/**
 * description：地址回调
 */
public interface StringPayloadCallback {

    void onStringPayload(String name, AMapLocation cityItem);
}
