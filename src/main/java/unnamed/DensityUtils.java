package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** dp and sp to pixels on the system's display metrics; DimenUtils, DimensionUtils and DensityUtil are the same helper. */
public class DensityUtils {
    public static float dpToPxF(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(float dp) {
        return Math.round(dpToPxF(dp));
    }

    /** For Kotlin callers, whose Int arguments don't widen to float. */
    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static int dp2pxFloat(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int pxToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
