/*
 * Holds one shared instance per easing curve and two linear-interpolation helpers, so callers
 * reuse objects instead of allocating them per animation.
 */
package unnamed;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimUtils {

    /**
     * These are static and final, so each interpolator is created once, when the class loads, and
     * is shared by every caller.
     */
    public final static Interpolator linearInterpolator = new LinearInterpolator();
    public final static Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public final static Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public final static Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public final static Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Rounds only the scaled difference and not the sum, so the result stays between a and b for t
     * in [0, 1]. For example, a=10, b=20, t=0.25 gives 10 + round(2.5) = 13. A t outside [0, 1]
     * extrapolates past a or b.
     */
    public static int lerpInt(int a, int b, float t) {
        return a + Math.round(t * (b - a));
    }

    /**
     * Uses the same formula as lerpInt without rounding. With t = 0 the result is exactly a.
     */
    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }
}
