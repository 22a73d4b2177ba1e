package unnamed;

import android.content.Context;

/**
 * The application context of a context, for work that must outlive a screen.
 */
public final class AppContextUtils {

    private AppContextUtils() {
    }

    public static Context getContext(Context context) {
        return context.getApplicationContext();
    }

    public static Context from(Context context) {
        return getContext(context);
    }
}
