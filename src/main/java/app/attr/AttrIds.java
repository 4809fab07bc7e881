/*
 * Holds one fixed array of twenty-two attribute resource ids, styleAttr_00 to styleAttr_21 in
 * ascending order, so an index into the array matches the two-digit suffix of its id.
 */
package app.attr;

import com.braravel.potato.R;

public final class AttrIds {

    /**
     * Styleable attribute ids.
     */
    public static final int[] ATTRS = new int[] {R.attr.styleAttr_00, R.attr.styleAttr_01, R.attr.styleAttr_02, R.attr.styleAttr_03, R.attr.styleAttr_04,
            R.attr.styleAttr_05, R.attr.styleAttr_06, R.attr.styleAttr_07, R.attr.styleAttr_08, R.attr.styleAttr_09, R.attr.styleAttr_10, R.attr.styleAttr_11, R.attr.styleAttr_12,
            R.attr.styleAttr_13, R.attr.styleAttr_14, R.attr.styleAttr_15, R.attr.styleAttr_16, R.attr.styleAttr_17, R.attr.styleAttr_18, R.attr.styleAttr_19, R.attr.styleAttr_20,
            R.attr.styleAttr_21};
}
