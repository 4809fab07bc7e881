/*
 * Formats a timestamp as a day label, then a space, then the 24-hour time.
 */
package app.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeLabelUtils {
    /**
     * The checks run in order. Times from today's midnight onward are labelled 今天, the two days
     * before are 昨天 and 前天, and times earlier in the same calendar week get a weekday name. Older
     * times show MM-dd within the current year and yyyy-MM-dd before it.
     */
    public static String formatRelativeTime(long timeMillis) {
        long ONE_DAY = 86400000L;
        Date currentTime = new Date(timeMillis);
        Date currentDate = new Date();

        // This is midnight at the start of today in the default time zone. Yesterday and the day
        // before are counted back from it in fixed 24-hour steps.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        Date todayDate = todayStart.getTime();
        Date yesterdayDate = new Date(todayDate.getTime() - ONE_DAY);
        Date dayBeforeYesterdayDate = new Date(yesterdayDate.getTime() - ONE_DAY);

        String dayStr;
        // Any time at or after midnight counts as today, including times later than now.
        if (!currentTime.before(todayDate)) {
            dayStr = "今天";
        } else if (!currentTime.before(yesterdayDate)) {
            dayStr = "昨天";
        } else if (!currentTime.before(dayBeforeYesterdayDate)) {
            dayStr = "前天";
        } else {
            Calendar currentCalendar = Calendar.getInstance();
            Calendar todayCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentTime);
            todayCalendar.setTime(currentDate);

            boolean isCloseWeekday = false;

            // Weeks match by WEEK_OF_YEAR. Across a year boundary they are compared only when the
            // earlier date falls in December. For example, a time on 30 December with today on 2
            // January gives yearDiff -1 and month December. If both days are in the same week
            // number, a weekday name is used.
            int yearDiff = currentCalendar.get(Calendar.YEAR) - todayCalendar.get(Calendar.YEAR);
            boolean isNextYear = yearDiff == 1;
            boolean isLastYear = yearDiff == -1;

            if (yearDiff == 0) {
                isCloseWeekday = currentCalendar.get(Calendar.WEEK_OF_YEAR) == todayCalendar.get(Calendar.WEEK_OF_YEAR);
            } else if (isNextYear && todayCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                isCloseWeekday = currentCalendar.get(Calendar.WEEK_OF_YEAR) == todayCalendar.get(Calendar.WEEK_OF_YEAR);
            } else if (isLastYear && currentCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                isCloseWeekday = currentCalendar.get(Calendar.WEEK_OF_YEAR) == todayCalendar.get(Calendar.WEEK_OF_YEAR);
            }

            if (isCloseWeekday) {
                String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                Calendar c = Calendar.getInstance();
                c.setTime(currentTime);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // the array. Sunday maps to 星期日.
                dayStr = weekdays[c.get(Calendar.DAY_OF_WEEK) - 1];
            } else {
                boolean isSameYear;
                Calendar currentYearCalendar = Calendar.getInstance();
                Calendar todayYearCalendar = Calendar.getInstance();
                currentYearCalendar.setTime(currentTime);
                todayYearCalendar.setTime(currentDate);

                isSameYear = currentYearCalendar.get(Calendar.YEAR) == todayYearCalendar.get(Calendar.YEAR);

                boolean isSameMonth = false;
                if (isSameYear) {
                    isSameMonth = currentCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH);
                }

                // A time in the current year outside the week prints as, for example, "03-15". A
                // time from an earlier year prints as "2021-03-15".
                if (isSameMonth || isSameYear) {
                    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.getDefault());
                    dayStr = formatter.format(currentTime);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dayStr = formatter.format(currentTime);
                }
            }
        }

        // Uses a 24-hour clock, so a time at 14:05 on the same day gives "今天 14:05".
        SimpleDateFormat timeformatter24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = timeformatter24.format(currentTime);

        return dayStr + " " + timeStr;
    }
}
