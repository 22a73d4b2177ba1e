/*
 * Implements CanvasOverlay by doing nothing: the setters return this, drawOverlay reports true,
 * and release is empty.
 */
package unnamed

import android.graphics.Canvas

/**
 * No-op implementation of [CanvasOverlay].
 */
class NoOpBlurRenderer : CanvasOverlay {
    override fun setRadius(radius: Int) = this
    override fun setScale(scale: Int) = this
    override fun drawOverlay(canvas: Canvas) = true
    override fun release() {}
}
