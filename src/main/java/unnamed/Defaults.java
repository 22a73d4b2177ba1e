package unnamed;

import android.content.res.Resources;

/** Fallback values for when a window can't tell them. */
public final class Defaults {

    /** The system's status bar height in pixels, 0 where the system names none. */
    public static int getTopInset() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
