/*
 * Draws the layout and all its children in grayscale. Each draw pass goes into an offscreen layer,
 * and grayPaint's filter is applied when that layer is composited.
 */
package com.vallenix.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 设置Paint变灰色
 */
class GrayFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var grayPaint: Paint = Paint().apply {
        val matrix = ColorMatrix().apply {
            // A saturation of 0 maps every color to its gray level.
            setSaturation(0.0f)
        }
        colorFilter = ColorMatrixColorFilter(matrix)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Null bounds make the layer cover the whole canvas, and restore composites it through the
        // filter, so every save needs its restore.
        canvas?.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        canvas?.restore()
    }

    override fun draw(canvas: Canvas) {
        canvas?.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas?.restore()
    }
}
