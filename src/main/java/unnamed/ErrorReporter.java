package unnamed;

/**
 * Reports errors that the app catches and goes on from: each is written to the app's log with
 * the object that caught it.
 */
public class ErrorReporter {
    public static void report(Object source, Throwable e) {
        String where = source == null ? "unknown" : source.getClass().getName();
        LogHolder.logger.error("caught in " + where, e);
    }
}
