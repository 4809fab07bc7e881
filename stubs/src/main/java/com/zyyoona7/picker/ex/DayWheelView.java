/*
 * Lists days 1 to the month's last day, rebuilt by each setter; the selected day is kept, capped
 * at the last day (31 to 30).
 */
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Stand-in for zyyoona7's DayWheelView (com.zyyoona7.picker.ex, not served): the days of the set year and month. */
public class DayWheelView extends WheelView<Integer> {
    private int year;
    private int month;

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        updateDay();
    }

    public void setYear(int year) {
        this.year = year;
        updateDay();
    }

    public void setMonth(int month) {
        this.month = month;
        updateDay();
    }

    // Keeps the selected day, cut to the last day of the new month.
    private void updateDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int selected = getSelectedDay();
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= last; day++) {
            days.add(day);
        }
        setData(days);
        setSelectedDay(Math.min(selected, last));
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1);
    }

    public int getSelectedDay() {
        Integer day = getSelectedItemData();
        return day == null ? 1 : day;
    }
}
