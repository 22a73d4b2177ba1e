/*
 * Interface extending OverlayBase whose radius and scale setters return a CanvasOverlay, so calls
 * can be chained.
 */
package unnamed

import android.graphics.Canvas

interface CanvasOverlay : OverlayBase {
    fun setRadius(radius: Int): CanvasOverlay
    fun setScale(scale: Int): CanvasOverlay
    fun release()
    fun drawOverlay(canvas: Canvas): Boolean
}
