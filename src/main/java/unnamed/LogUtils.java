/*
 * Logcat wrappers. Each builds its tag from the caller object's simple class name, adds ":suffix"
 * when a suffix is given, and passes the message through String.valueOf, so a null message logs as
 * "null". Several methods are plain aliases of others.
 */
package unnamed;

import android.util.Log;

/** Logcat output tagged with the logging object's class name, and a suffix where one is given. */
public class LogUtils {
    public static String tag(Object source) {
        // An anonymous class has an empty simple name, which gives an empty tag.
        return source.getClass().getSimpleName();
    }

    public static String getTag(Object source) {
        return tag(source);
    }

    public static String getDebugTag(Object source) {
        return tag(source);
    }

    private static String tag(Object source, String suffix) {
        // Example: an object of class Player with suffix "seek" logs under "Player:seek"; a null
        // or "" suffix leaves just "Player".
        return suffix == null || suffix.isEmpty() ? tag(source) : tag(source) + ":" + suffix;
    }

    public static void verbose(Object source, String suffix, String message) {
        Log.v(tag(source, suffix), String.valueOf(message));
    }

    public static void debug(Object source, String suffix, String message) {
        Log.d(tag(source, suffix), String.valueOf(message));
    }

    public static void logDebug(Object source, String suffix, String message) {
        debug(source, suffix, message);
    }

    public static void info(Object source, String message) {
        Log.i(tag(source), String.valueOf(message));
    }

    public static void info(Object source, String suffix, String message) {
        Log.i(tag(source, suffix), String.valueOf(message));
    }

    public static void logInfo(Object source, String suffix, String message) {
        info(source, suffix, message);
    }

    public static void error(Object source, String suffix, String message) {
        Log.e(tag(source, suffix), String.valueOf(message));
    }
}
