package unnamed;

import com.vallenix.android.log.logback.ExternalMarker;

/** Reports a caught fault that the page survived: its code and stack trace go to the error log. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(int code, String stackTrace) {
        LogHolder.logger.error(ExternalMarker.create("caught_exception"), "code " + code + ": " + stackTrace);
    }
}
