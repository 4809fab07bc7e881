/*
 * Receives a loaded ResMode through its single onResLoaded method.
 */
package app.ui.callback2;

import com.braravel.potato.mvp.mode.tool.ResMode;

public interface ResCallback {
    void onResLoaded(ResMode resMode);

}
