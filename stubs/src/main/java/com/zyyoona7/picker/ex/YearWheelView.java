/*
 * Lists years mStartYear to mEndYear; setSelectedYear clamps to mMinYear..mMaxYear first, so 1850
 * selects 1900 at position 0.
 */
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zyyoona7's YearWheelView (com.zyyoona7.picker.ex, not served): the years mStartYear..mEndYear, of
 * which mMinYear..mMaxYear may be selected.
 */
public class YearWheelView extends WheelView<Integer> {
    public int mStartYear = 1900;
    public int mEndYear = 2100;
    public int mMinYear = 1900;
    public int mMaxYear = 2100;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYear();
    }

    /** Lists the years mStartYear..mEndYear. */
    public void updateYear() {
        List<Integer> years = new ArrayList<>();
        for (int year = mStartYear; year <= mEndYear; year++) {
            years.add(year);
        }
        setData(years);
    }

    public void setMaxYear(int maxYear) {
        mMaxYear = maxYear;
    }

    public void setMinYear(int minYear) {
        mMinYear = minYear;
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(Math.max(mMinYear, Math.min(mMaxYear, year)) - mStartYear);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        return year == null ? mStartYear : year;
    }
}
