/*
 * Returns an activity's current window bounds through WindowMetrics; it can only be called on API
 * level R or later.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
object WindowBoundsHelper {
    fun getWindowBounds(activity: Activity): Rect {
        return activity.windowManager.currentWindowMetrics.bounds
    }
}
