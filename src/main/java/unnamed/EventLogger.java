package unnamed;

/** Logs a named user event to the app's statistics. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String event) {
        StatisticsLogger.logEvent(event);
    }
}
