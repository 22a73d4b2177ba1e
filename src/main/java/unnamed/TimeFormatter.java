package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a time (ms) as people read it in a feed: 刚刚, N分钟前, N小时前, then the date (month and
 * day this year, the full date before).
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60_000L) {
            return "刚刚";
        } else if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        } else if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
