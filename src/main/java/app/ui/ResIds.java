/*
 * Attribute id arrays for reading custom view attributes. The position of each id is the index
 * used to read its value, so reordering an array changes which attribute each index returns.
 */
package app.ui;

import com.braravel.potato.R;

/**
 * 自定义控件的属性资源 id 数组
 */
public final class ResIds {
    /**
     * Holds two entries; dateHeaderAttrs has four, calendarItemAttrs eighteen and
     * dateStyleableAttrs seven, so any index used must stay below those counts.
     */
    public static final int dateMarkerAttrs[] = {
            R.attr.dateMarker_0, R.attr.dateMarker_1};

    public static final int dateHeaderAttrs[] = {
            R.attr.dateHeader_color, R.attr.dateHeader_1, R.attr.dateHeader_2, R.attr.dateHeader_3};

    public static final int calendarItemAttrs[] = {
            R.attr.calendarItem_00, R.attr.calendarItem_01, R.attr.calendarItem_02, R.attr.calendarItem_03, R.attr.calendarItem_04, R.attr.calendarItem_05, R.attr.calendarItem_06,
            R.attr.calendarItem_07, R.attr.calendarItem_08, R.attr.calendarItem_09, R.attr.calendarItem_10, R.attr.calendarItem_11, R.attr.calendarItem_12, R.attr.calendarItem_13, R.attr.calendarItem_14,
            R.attr.calendarItem_15, R.attr.calendarItem_16, R.attr.calendarItem_17};

    public static final int dateStyleableAttrs[] = {
            R.attr.dateStyle_0, R.attr.dateStyle_1, R.attr.dateStyle_2, R.attr.dateStyle_3, R.attr.dateStyle_4, R.attr.dateStyle_5, R.attr.dateStyle_6
    };

    /** RoundLayout reads index 0 as the intercept flag and 1 as the corner radius. */
    public static final int roundLayoutAttrs[] = R.styleable.RoundLayout;
}
