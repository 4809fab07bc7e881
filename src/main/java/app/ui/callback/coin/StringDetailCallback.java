/*
 * Passes a string item together with a SimpleWheelItem key in one call.
 */
package app.ui.callback.coin;

import app.model.wheel.SimpleWheelItem;

/**
 * description：字符串回调
 */
public interface StringDetailCallback {

    void onDetail(String item, SimpleWheelItem key);
}
