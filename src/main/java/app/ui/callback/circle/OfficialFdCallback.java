/*
 * Delivers a loaded OfficialFdMode to the implementer in a single call.
 */
package app.ui.callback.circle;

import com.braravel.potato.mvp.mode.circle.OfficialFdMode;

/**
 * description：官方数据回调
 */
public interface OfficialFdCallback {

    void onOfficialFdLoaded(OfficialFdMode mode);
}
