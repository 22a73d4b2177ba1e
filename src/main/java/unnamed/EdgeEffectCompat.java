package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing features in {@link EdgeEffect}.
 */
public final class EdgeEffectCompat {

    /**
     * Create a new instance of {@link EdgeEffect}.
     *
     * <p>On API 31 and above, the given attributes are used. For device API levels
     * lower than 31, they are ignored.
     *
     * @param context Context to use for theming the effect
     * @param attrs   {@link AttributeSet} to use on API 31 and above
     * @return A new instance of {@link android.widget.EdgeEffect}
     */
    @NonNull
    public static EdgeEffect create(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        // The attribute constructor exists only from API 31; below that attrs is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.create(context, attrs);
        } else {
            return new EdgeEffect(context);
        }
    }

    /**
     * Reports the distance that the edge effect is currently pulling or has finished pulling.
     *
     * @return The distance that the effect is currently pulling or has finished pulling,
     * or 0 below API 31.
     */
    public static float getDistance(@NonNull EdgeEffect edgeEffect) {
        // Below API 31 this returns 0, so callers must treat 0 as "no pull in progress".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.getDistance(edgeEffect);
        } else {
            return 0f;
        }
    }

    /**
     * Pulls the effect by hand.
     *
     * <p>Below API 21, {@code displacement} is ignored.</p>
     *
     * @param deltaDistance Change in distance since the last call.
     * @param displacement  The displacement from the starting side of the effect of the point
     *                      initiating the pull.
     */
    public static void onPull(@NonNull EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // The two-argument onPull exists from API 21; older devices lose displacement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance);
        }
    }

    /**
     * Pulls the effect and reports how much of the pull was consumed.
     *
     * @param deltaDistance Change in distance since the last call.
     * @param displacement  The relative horizontal displacement along the edge.
     * @return The amount of <code>deltaDistance</code> that was consumed; below API 31
     * this is the whole <code>deltaDistance</code>.
     */
    public static float onPullWithDistance(
            @NonNull EdgeEffect edgeEffect,
            float deltaDistance, float displacement
    ) {
        // Below API 31 nothing is recalculated, so the full delta counts as consumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            onPull(edgeEffect, deltaDistance, displacement);
            // For example, deltaDistance 0.2 returns 0.2, so the caller keeps none of the pull.
            return deltaDistance;
        }
    }

    /**
     * Calls available from API 31.
     */
    @RequiresApi(31)
    public static class Api31Impl {

        /**
         * Keeping API-31 calls in this nested class stops older devices from resolving them when
         * EdgeEffectCompat loads.
         */
        @DoNotInline
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            // Catching Throwable also covers Errors, not just exceptions.
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable ignored) {
                // Fall back to an effect without attributes.
                return new EdgeEffect(context);
            }
        }

        @DoNotInline
        public static float getDistance(EdgeEffect edgeEffect) {
            // Any failure reads as distance 0, the same as below API 31.
            try {
                return edgeEffect.getDistance();
            } catch (Throwable ignored) {
                return 0f;
            }
        }

        @DoNotInline
        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance,
                float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable ignored) {
                // Fall back to a plain pull that reports nothing consumed.
                edgeEffect.onPull(deltaDistance, displacement);
                // Unlike the below-31 path, which returns the whole delta, this fallback reports
                // nothing consumed.
                return 0f;
            }
        }
    }

    /**
     * Calls available from API 21.
     */
    @RequiresApi(21)
    public static class Api21Impl {

        /**
         * Kept separate so the two-argument onPull is only referenced on API 21 and above.
         */
        @DoNotInline
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
