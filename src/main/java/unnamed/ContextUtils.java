/*
 * Static Android helpers that resolve a Context or Fragment to its Activity, read the app label
 * and screen width, test arrays for emptiness, and deliver the window's top inset to a callback.
 * The inset path either posts the lookup to the decor view or, below API 23, answers at once with
 * Defaults.getTopInset(). The lookup tries the system-window inset, then the display cutout's safe
 * top, then that default, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContextUtils {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. If the chain
     * ends at a ContextImpl, it calls getAutofillClient by reflection and returns the result when
     * that is an Activity; otherwise it returns null. Reflection failures are printed, not thrown.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context);
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context != null && context.getClass().getName().equals("android.app.ContextImpl")) {
            Method getAutofillClientMethod = null;
            try {
                getAutofillClientMethod = context.getClass().getMethod("getAutofillClient");
                if (getAutofillClientMethod != null) {
                    Object autoFillClient = getAutofillClientMethod.invoke(context);
                    if (autoFillClient instanceof Activity) {
                        return (Activity) autoFillClient;
                    }
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Prefers the fragment's attached activity, then resolves its context through getActivity. A
     * null fragment or a null context gives null.
     */
    public static Activity getFragmentActivity(Fragment fragment) {
        if (fragment == null) return null;
        if (fragment.getActivity() != null) {
            return fragment.getActivity();
        }
        return getActivity(fragment.getContext());
    }

    /**
     * Reads the label resource id from this package's application info and resolves it to a
     * string. Any exception, such as an unresolvable id, yields an empty string.
     */
    public static String getAppName(Context context) {
        try {
            String packageName = context.getPackageName();
            int labelRes = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !isEmpty(array);
    }

    public static void fetchTopInsetAsync(Window window, final Callback2<Integer> cb) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The read is posted to the decor view's queue so it runs on that view's thread after
            // pending work. getRootWindowInsets exists only from API 23, so older versions take
            // the default directly.
            window.getDecorView().post(() -> fetchTopInset(window, cb));
        } else {
            cb.accept(Defaults.getTopInset());
        }
    }

    public static void fetchTopInset(Window window, final Callback2<Integer> cb) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        int topInset = 0;
        if (windowInsets != null) {
            topInset = WindowInsetsCompat.toWindowInsetsCompat(windowInsets).getSystemWindowInsetTop();
        }

        // 没有inset时，尝试使用刘海区域的顶部安全距离
        if (topInset == 0 && windowInsets != null && Build.VERSION.SDK_INT >= 28) {
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if (cutout != null) {
                topInset = cutout.getSafeInsetTop();
            }
        }
        // Example: a system inset of 0 and a cutout safe top of 80 give 80. A system inset of 0
        // with no cutout falls through to the default here.
        if (topInset == 0) topInset = Defaults.getTopInset();
        cb.accept(topInset);
    }
}
