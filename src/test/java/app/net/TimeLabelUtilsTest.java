/*
 * Checks the labels TimeLabelUtils.formatRelativeTime gives for today, yesterday and the day
 * before (e.g. "昨天 09:05"), and the full dated form for another year.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeLabelUtilsTest {
    /**
     * The current time moved back a number of calendar days, set to the given hour and minute;
     * seconds stay as they are now. For example, at(1, 9, 5) is yesterday at 09:05.
     */
    private static long at(int daysBack, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void labelsTodayYesterdayAndTheDayBefore() {
        assertEquals("今天 00:01", TimeLabelUtils.formatRelativeTime(at(0, 0, 1)));
        assertEquals("昨天 09:05", TimeLabelUtils.formatRelativeTime(at(1, 9, 5)));
        assertEquals("前天 23:59", TimeLabelUtils.formatRelativeTime(at(2, 23, 59)));
    }

    @Test
    public void anotherYearGivesTheFullDate() {
        Calendar c = Calendar.getInstance();
        // A date in 2001 falls in another year whatever the current date, so it takes the full
        // form; the seconds left from now do not show in the label.
        c.set(2001, Calendar.MARCH, 4, 7, 8);
        assertEquals("2001-03-04 07:08", TimeLabelUtils.formatRelativeTime(c.getTimeInMillis()));
    }
}
