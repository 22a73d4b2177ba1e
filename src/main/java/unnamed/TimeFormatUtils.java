/*
 * Each pattern helper builds a fresh SimpleDateFormat with the default locale and time zone, so no
 * formatter is shared between calls. Durations are split into hours, minutes and seconds by
 * integer arithmetic.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps (milliseconds) as dates and clock times, and durations as clock readings.
 */
public class TimeFormatUtils {

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String pattern(long millis, String pattern) {
        return formatDate(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String format(long millis) {
        return pattern(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long millis) {
        return pattern(millis, "yyyy-MM-dd");
    }

    public static String formatyyyyMMdd(long millis) {
        return pattern(millis, "yyyy.MM.dd");
    }

    public static String formatDay(long millis) {
        return pattern(millis, "MM月dd日");
    }

    public static String formatTime(long millis) {
        return pattern(millis, "HH:mm");
    }

    /** 65000 gives "01:05", 3725000 gives "1:02:05". */
    public static String formatDuration(long millis) {
        return formatSeconds(millis / 1000);
    }

    public static String formatSeconds(long seconds) {
        // For example, 7200 seconds gives h 2, m 0, s 0, so "2:00:00", and 59 seconds gives
        // "00:59". Below an hour the hour field is dropped. Locale.US keeps the digits ASCII.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Both calendars use the default time zone, so the check compares local calendar days.
        // Comparing the year as well keeps the same day-of-year in different years apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
