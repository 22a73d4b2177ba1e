package unnamed;

import java.util.Locale;

/**
 * Chat times: "HH:mm" today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before; and rough
 * remaining durations such as "2小时".
 */
public class ChatTimeFormatUtils {

    /** Values below 10^11 are taken as seconds (IM message timestamps), larger ones as milliseconds. */
    public static String formatTime(long time) {
        long millis = time < 100_000_000_000L ? time * 1000 : time;
        long now = System.currentTimeMillis();
        if (TimeFormatUtils.isSameDay(millis, now)) {
            return TimeFormatUtils.formatTime(millis);
        }
        boolean sameYear = TimeFormatUtils.formatDate(millis).substring(0, 4).equals(TimeFormatUtils.formatDate(now).substring(0, 4));
        return sameYear ? TimeFormatUtils.format(millis).substring(5) : TimeFormatUtils.format(millis);
    }

    public static String format(long time) {
        return formatTime(time);
    }

    public static String formatSeconds(long seconds) {
        return formatTime(seconds * 1000);
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 86400) {
            return String.format(Locale.US, "%d天", seconds / 86400);
        } else if (seconds >= 3600) {
            return String.format(Locale.US, "%d小时", seconds / 3600);
        } else if (seconds >= 60) {
            return String.format(Locale.US, "%d分钟", seconds / 60);
        }
        return String.format(Locale.US, "%d秒", seconds);
    }
}
