package app.ui;

/**
 * 自定义控件的属性资源 id 数组
 */
public final class ResIds {
    /**
     * Each array lists ids in ascending order, which is the order Android expects for an attrs
     * array passed to obtainStyledAttributes. Keep that order when adding entries.
     */
    public static final int dateMarkerAttrs[] = {
            2130968616, 2130968654};

    public static final int dateHeaderAttrs[] = {
            2130968838, 2130968973, 2130969041, 2130969042};

    public static final int calendarItemAttrs[] = {
            2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628,
            2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636,
            2130968637, 2130968638, 2130968639};

    public static final int dateStyleableAttrs[] = {
            2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947
    };
}
