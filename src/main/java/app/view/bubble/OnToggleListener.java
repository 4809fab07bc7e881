/*
 * Callback reporting a toggled state as a boolean.
 */
package app.view.bubble;

public interface OnToggleListener {
    void onToggled(boolean active);
}
