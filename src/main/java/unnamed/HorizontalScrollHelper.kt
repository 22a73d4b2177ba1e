/*
 * Keeps a parent view from stealing touches while a horizontally scrollable child can still scroll
 * in the drag direction. A down event claims the gesture, each move decides again from the
 * distance since the down, and up or cancel releases it. The intercept and touch entry points both
 * feed that one handler.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class HorizontalScrollHelper(private val targetChild: View) {

    private var startX = 0f

    fun canScrollHorizontallyBy(x: Float): Boolean {
        // The sign is negated because a finger moving right scrolls content left. For example, x =
        // 30 checks canScrollHorizontally(-1).
        return targetChild.canScrollHorizontally(-Math.signum(x).toInt())
    }

    fun requestDisallowIntercept(disallowIntercept: Boolean) {
        return targetChild.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                requestDisallowIntercept(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = event.x
                val shouldIntercept = canScrollHorizontallyBy(currentX - startX)
                requestDisallowIntercept(shouldIntercept)
            }

            else -> {
                requestDisallowIntercept(false)
            }
        }
    }

    fun onInterceptTouchEvent(ev: MotionEvent) {
        // The gesture is only tracked when the child can scroll at least one way; otherwise the
        // parent gets the touches back at once.
        if (canScrollHorizontallyBy(-1f) || canScrollHorizontallyBy(1f)) {
            handleTouchEvent(ev)
        } else {
            requestDisallowIntercept(false)
        }
    }

    fun onTouchEvent(ev: MotionEvent) {
        handleTouchEvent(ev)
    }
}
