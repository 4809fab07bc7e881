/*
 * Callback receiving the tapped DateMode and its adapter position.
 */
package app.ui.calendar;

import com.xy.viewlib.dateview.DateMode;

public interface OnDateClickListener {
    void onDateClick(DateMode date, int position);
}
