/*
 * Shifts a date by whole calendar days on a fresh Calendar, so month and year ends carry over;
 * passing -7 gives a week earlier.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic in the default time zone. */
public class DateUtils {
    /** The date this many days later (earlier if negative), same time of day. */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
