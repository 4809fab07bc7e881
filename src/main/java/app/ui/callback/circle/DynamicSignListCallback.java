/*
 * Delivers DynamicSignListMode entries; callers must pass a concrete ArrayList, not just any List.
 */
package app.ui.callback.circle;

import com.braravel.potato.mvp.mode.circle.DynamicSignListMode;

import java.util.ArrayList;

/**
 * description：报名列表回调
 */
public interface DynamicSignListCallback {

    void onDynamicSignListLoaded(ArrayList<DynamicSignListMode> data);
}
