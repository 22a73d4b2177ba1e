/*
 * Every toast overload funnels into show(Context, CharSequence), which ignores empty text and runs
 * Toast.makeText on the main looper: directly when already there, or posted through a new Handler
 * otherwise. The class also holds small helpers for click logging and dp conversion.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import java.util.Collections;

/**
 * Short toasts from any thread, shown on the main thread with the application context.
 */
public class ToastHelper {

    public static void show(CharSequence message) {
        show(Utils.getApp(), message);
    }

    public static void show(Context context, CharSequence message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // The application context outlives any activity passed in, so a toast posted from a
        // background thread does not hold on to the activity; the fallback covers a context whose
        // application context is null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showGlobalToast(CharSequence message) {
        show(message);
    }

    /** Records a click on the named element of a page. */
    public static void report(Context context, String name) {
        StatLogger.getInstance().log("click", Collections.singletonMap("name", name), context.getClass().getSimpleName());
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, for example 8 dp at density 2.75 gives round(22.0) = 22
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
