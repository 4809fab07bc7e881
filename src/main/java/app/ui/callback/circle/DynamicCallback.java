/*
 * Delivers a loaded DynamicMode to the implementer in a single call.
 */
package app.ui.callback.circle;

import com.braravel.potato.mvp.mode.circle.DynamicMode;

/**
 * description：数据回调
 */
public interface DynamicCallback {

    void onDynamicLoaded(DynamicMode mode);
}
