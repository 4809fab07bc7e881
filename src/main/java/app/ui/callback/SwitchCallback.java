/*
 * Passes the SwitchButton widget and its new checked state to listeners.
 */
package app.ui.callback;

import com.suke.widget.SwitchButton;

/**
 * description：按钮回调
 */
public interface SwitchCallback {

    void onSwitchChanged(SwitchButton view, boolean isChecked);
}
