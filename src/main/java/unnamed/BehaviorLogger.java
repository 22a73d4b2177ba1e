package unnamed;

import android.util.Log;

/** Logs what the user does (a chat's input modes and the like) under an event name. */
public class BehaviorLogger {
    private static final String TAG = "Behavior";

    public static void log(String event) {
        Log.i(TAG, event);
    }
}
