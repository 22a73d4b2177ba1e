/*
 * Writes a caught throwable to the Android error log, tagged with the source class's simple name.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static void log(Class<?> source, Throwable e) {
        Log.e(source.getSimpleName(), String.valueOf(e.getMessage()), e);
    }
}
