package unnamed;

import android.util.Log;

/** Reports a crash of a debug or test build: its whole stack trace goes to the debug log. */
public final class DebugCrashReporter {
    public static void report(Throwable e) {
        LogHolder.debugLogger.error("crash report\n" + Log.getStackTraceString(e));
    }
}
