package unnamed;

/**
 * The app's own log: hot-fix events and free text, written to the app logger.
 */
public final class AppLog {

    public static void debug(String message) {
        LogHolder.logger.debug(message);
    }

    public static void error(String message) {
        LogHolder.logger.error(message);
    }

    public static void logAppStart() {
        LogHolder.logger.info("app start");
    }

    public static void logPatchLoaded() {
        LogHolder.logger.info("patch loaded");
    }

    public static void logPatchRollback() {
        LogHolder.logger.info("patch rollback");
    }
}
