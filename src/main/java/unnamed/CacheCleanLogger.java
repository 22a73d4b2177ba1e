package unnamed;

/**
 * Logs a cache clean-up with the size that was shown before it.
 */
public final class CacheCleanLogger {

    public static void log(String shownSize) {
        StatisticsLogger.logEvent("clean_cache", "size", shownSize);
    }
}
