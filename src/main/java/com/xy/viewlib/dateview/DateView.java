package com.xy.viewlib.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * A month calendar to pick one day from. The picked day is null until the user taps one.
 */
public class DateView extends CalendarView {
    private DateMode selectDate;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CalendarView's month is 0-based; DateMode's is 1-based.
        setOnDateChangeListener((view, year, month, dayOfMonth) ->
                selectDate = new DateMode(year, month + 1, dayOfMonth, false, true));
    }

    public DateMode getSelectDate() {
        return selectDate;
    }
}
