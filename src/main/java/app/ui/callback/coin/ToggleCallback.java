/*
 * One method passes a boolean telling the implementer to enable or disable.
 */
package app.ui.callback.coin;

/**
 * description：按钮回调
 */
public interface ToggleCallback {

    void onToggle(boolean enable);
}
