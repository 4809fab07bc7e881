/*
 * Adds to the LoadingView contract a hook that receives a FreezeFartherMode.
 */
package app.ui.freeze2;

import app.base.web.callback.LoadingView;
import com.braravel.potato.mvp.mode.freeze.FreezeFartherMode;

public interface FreezeListener extends LoadingView {
    void onFreeze(FreezeFartherMode freezeFartherBody);
}
