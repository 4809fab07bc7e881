package app.numeric.core;

/**
 * Number text of the distance labels.
 */
public final class NumberUtils {

    /** Rounded half up to a whole number: 2.4 gives "2", 2.5 gives "3". */
    public static String formatNumber(double value) {
        return String.valueOf(Math.round(value));
    }
}
