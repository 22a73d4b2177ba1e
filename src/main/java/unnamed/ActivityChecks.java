package unnamed;

import android.app.Activity;

public final class ActivityChecks {
    /** An activity is alive while it exists and is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
