package unnamed;

import android.util.Log;

/**
 * Logs the app's informational messages under a tag.
 */
public final class AppLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
