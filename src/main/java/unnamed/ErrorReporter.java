package unnamed;

/**
 * Reports errors that the app catches and goes on from: each is written to the app's log with
 * the object that caught it.
 */
public class ErrorReporter {
    private static Listener listener = ErrorReporter::log;
    private static String appKey;

    /** Where the reported errors go: by default the app's log (ErrorListeners.DEFAULT). */
    public static void setListener(Listener listener) {
        ErrorReporter.listener = listener;
    }

    /** The app's key with the error service, kept with the reports' settings. */
    public static void setAppKey(String appKey) {
        ErrorReporter.appKey = appKey;
    }

    public static void report(Object source, Throwable e) {
        String where = source == null ? "unknown" : source.getClass().getName();
        listener.onError(where, e);
    }

    /** Writes the error to the app's log with the class that caught it. */
    public static void log(String where, Throwable e) {
        LogHolder.logger.error("caught in " + where, e);
    }

    public interface Listener {
        void onError(String where, Throwable e);
    }

    /** A media error, with where the media was cached and whether it had been prepared. */
    public static void reportError(String mediaUrl, String cachePath, boolean prepared, String page, String tag, Throwable e) {
        LogHolder.logger.error(String.format("%s %s: %s (cache %s, prepared %s)", page, tag, mediaUrl, cachePath, prepared), e);
    }

    /** An event worth logging that is not an error, such as an empty media address. */
    public static void reportEvent(String page, String tag) {
        LogHolder.logger.warn(page + " " + tag);
    }
}
