package unnamed;

import android.app.Application;

/** The app's statistics at start: the event log that the pages write to, with the app started. */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        StatLogger.getInstance().log("app", java.util.Collections.singletonMap("package", application.getPackageName()), "start");
    }
}
