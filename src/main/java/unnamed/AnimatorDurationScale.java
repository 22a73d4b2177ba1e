/*
 * Reads the system animator duration scale, using 1.0 when the setting is missing and the static
 * default before API 16.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorDurationScale {
    public static float defaultDurationScale = 1.0f;

    public float getDurationScale(@NonNull ContentResolver cr) {
        // API 17 and later keep the setting in Settings.Global; API 16 only has it in
        // Settings.System.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            return Settings.System.getFloat(cr, Settings.System.ANIMATOR_DURATION_SCALE, 1.0f);
        } else {
            return defaultDurationScale;
        }
    }
}
