package unnamed;

import android.app.Activity;

/**
 * Closes a screen that has animated its own content out: no window animation follows.
 */
public final class ActivityCloser {

    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
