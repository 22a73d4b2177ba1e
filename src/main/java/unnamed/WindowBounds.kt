package unnamed

/** A window rectangle, kept as its four edges. */
data class WindowBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    constructor(rect: android.graphics.Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun toRect(): android.graphics.Rect = android.graphics.Rect(left, top, right, bottom)
}
