/*
 * Holds a WindowBounds and exposes it as a Rect. Equality and hash code depend only on those
 * bounds.
 */
package unnamed

import android.graphics.Rect
import androidx.annotation.RestrictTo

/**
 * Describes the bounds of a window.
 */
class WindowMetrics(private val _bounds: WindowBounds) {

    /**
     * Test-only constructor that wraps a Rect in WindowBounds.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    constructor(bounds: Rect) : this(WindowBounds(bounds))

    /**
     * The bounds of the window in pixels.
     */
    val bounds: Rect
        get() = _bounds.toRect()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a WindowMetrics, even with
        // equal bounds.
        if (other == null || javaClass != other.javaClass) return false
        other as WindowMetrics
        return _bounds == other._bounds
    }

    override fun hashCode(): Int = _bounds.hashCode()

    override fun toString(): String {
        return "WindowMetrics { bounds: $bounds }"
    }
}
