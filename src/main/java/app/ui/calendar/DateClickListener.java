/*
 * Click handler for one calendar cell that passes the day and position captured at bind time to
 * the adapter's OnDateClickListener.
 */
package app.ui.calendar;

import android.view.View;

import com.xy.viewlib.dateview.DateMode;

public final class DateClickListener implements View.OnClickListener {

    public final DateAdapter adapter;
    public final DateMode date;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.listener.onDateClick(date, position);
    }

    public DateClickListener(DateAdapter adapter, DateMode date, int position) {
        this.adapter = adapter;
        this.date = date;
        this.position = position;
    }
}
