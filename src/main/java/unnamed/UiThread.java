package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread: at once when called there, else posted to it.
 */
public class UiThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
