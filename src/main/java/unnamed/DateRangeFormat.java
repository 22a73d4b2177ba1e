package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes the time span of a lecture or an episode, and a sale's remaining time. */
public final class DateRangeFormat {

    /** A lecture's days, such as "2024.03.01 - 2024.06.30". */
    public static String formatRange(long startTime, long endTime) {
        return pattern("yyyy.MM.dd", startTime) + " - " + pattern("yyyy.MM.dd", endTime);
    }

    /** An episode's time: "03月01日 19:00-21:00", the end's day shown too when it ends on another day. */
    public static String formatTimeRange(long startTime, long endTime) {
        boolean sameDay = pattern("yyyyMMdd", startTime).equals(pattern("yyyyMMdd", endTime));
        return pattern("MM月dd日 HH:mm", startTime) + "-" + pattern(sameDay ? "HH:mm" : "MM月dd日 HH:mm", endTime);
    }

    public static String format(long startTime, long endTime) {
        return formatTimeRange(startTime, endTime);
    }

    /** Seconds left as "HH:mm:ss", with the days in front when there are any: 90061 gives "1天 01:01:01". */
    public static String formatCountdown(long seconds) {
        long days = seconds / 86400;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天 " + clock : clock;
    }

    private static String pattern(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
