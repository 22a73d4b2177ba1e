package unnamed

import android.graphics.Canvas

/**
 * An overlay drawn onto a Canvas, with release() for its held resources.
 */
interface CanvasOverlay : OverlayBase {
    fun release()
    fun drawOverlay(canvas: Canvas): Boolean
}
