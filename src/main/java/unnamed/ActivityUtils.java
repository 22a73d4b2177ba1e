/*
 * Tells whether the activity behind an Activity, Context or View is still usable, meaning not
 * null, not finishing and not destroyed. The Context and View checks find the activity through
 * ActivityFinder, so a context with no activity behind it counts as not alive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Whether the activity behind a context or view can still show things. */
public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) {
        return context != null && isActivityAlive(ActivityFinder.getActivity(context));
    }

    public static boolean isActivityAlive(View view) {
        return view != null && isAlive(view.getContext());
    }

    public static boolean isActive(View view) {
        return isActivityAlive(view);
    }
}
