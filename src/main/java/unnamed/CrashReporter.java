package unnamed;

import com.vallenix.android.log.logback.ExternalMarker;

/** Reports a caught fault that the page survived: its code and stack trace go to the error log. */
public final class CrashReporter {
    private static boolean setUp;
    private static String app = "";

    private CrashReporter() {
    }

    /** Reports every fault that no code catches, then lets the thread's former handler end the app. */
    public static synchronized void setup() {
        if (setUp) {
            return;
        }
        setUp = true;
        Thread.UncaughtExceptionHandler former = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            report(0, thread.getName() + " " + android.util.Log.getStackTraceString(e));
            if (former != null) {
                former.uncaughtException(thread, e);
            }
        });
    }

    /** Names the app in the reports. */
    public static void init(android.content.Context context) {
        app = context.getPackageName() + " ";
    }

    public static void report(int code, String stackTrace) {
        LogHolder.logger.error(ExternalMarker.create("caught_exception"), app + "code " + code + ": " + stackTrace);
    }
}
