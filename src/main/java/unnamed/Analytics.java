package unnamed;

import android.app.Activity;

import java.util.Map;

/** Usage events of the screens: each is handed to StatisticsLogger under its event id. */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void trackEvent(String event) {
        StatisticsLogger.logEvent(event);
    }

    public static void trackEvent(long eventId) {
        StatisticsLogger.logEvent(eventId);
    }

    public static void trackEventWithParam(long eventId, String key, Object value) {
        StatisticsLogger.logEvent(eventId, key, value);
    }

    public static void logEvent(long eventId, String key, Object value) {
        StatisticsLogger.logEvent(eventId, key, value);
    }

    public static void trackVipIconClick(long userId) {
        StatisticsLogger.logEvent("vip_icon_click", "user_id", userId);
    }

    /** A tap on a page: the page's class names where it happened. */
    public void logClick(Object page, String eventId) {
        StatisticsLogger.logEvent(eventId, "page", page.getClass().getSimpleName());
    }

    public void logEvent(Activity activity, String eventId, Map<String, String> extra) {
        StatisticsLogger.logEvent(eventId, extra);
    }
}
