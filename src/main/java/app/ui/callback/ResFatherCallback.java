/*
 * Hands a loaded ResFatherMode object to the implementer in one call.
 */
package app.ui.callback;

import com.braravel.potato.mvp.mode.tool.ResFatherMode;

/**
 * description：数据回调
 */
public interface ResFatherCallback {

    void onModeLoaded(ResFatherMode mode);
}
