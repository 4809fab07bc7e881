/*
 * Orders Strings by their natural compareTo order through a raw Comparator that casts both
 * arguments to String.
 */
package app.net;

import java.util.Comparator;

public final class StringOrderComparator implements Comparator {
    public static final StringOrderComparator instance = new StringOrderComparator();

    /**
     * @return 字符串比较
     */
    @Override
    public final int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        // If either side is null the result is 1, whichever argument it is.
        if (s1 == null || s2 == null) {
            return 1;
        }
        return s1.compareTo(s2);
    }
}
