/*
 * Adds screen size readers to the DensityUtils helpers. getWidth reads the width from the
 * Resources it is handed, while the other readers use Resources.getSystem(), the system's display
 * metrics.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Pair;

/** The screen's size in pixels, beside the dp helpers. */
public class DisplayUtils extends DensityUtils {
    public static int getWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    /** Width, then height. */
    public static Pair<Integer, Integer> getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
