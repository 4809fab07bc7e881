/*
 * Receives the chosen WheelItem through its single onItemSelected method.
 */
package app.ui.callback2;

import app.model.event.WheelItem;

public interface ItemCallback {
    void onItemSelected(WheelItem item);
}
