package app.attr;

/**
 * Attribute resource ids kept in ascending order, as styleable arrays for obtainStyledAttributes
 * require.
 */
public final class AttrIds {

    /**
     * Styleable attribute ids.
     */
    public static final int[] ATTRS = new int[] {2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
            2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
            2130968762, 2130969310, 2130969311, 2130969312, 2130969313, 2130969546, 2130969547, 2130969548,
            2130969549};
}
