/*
 * Logs the class name of each shown fragment at debug level.
 */
package unnamed;

import android.util.Log;

public class FragmentTracker {
    public static void onFragmentShown(Object fragment) {
        Log.d("FragmentTracker", "shown " + fragment.getClass().getName());
    }
}
