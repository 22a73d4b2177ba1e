package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the pages show them.
 */
public class DateUtils {
    /** The day of a time in milliseconds, as 2024-03-01. */
    public static String formatDate(long millis) {
        return format(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
