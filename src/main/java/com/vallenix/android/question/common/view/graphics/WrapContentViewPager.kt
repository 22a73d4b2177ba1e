/*
 * Sizes the pager to its tallest child page, measured at the pager's own width.
 */
package com.vallenix.android.question.common.view.graphics

import android.content.Context
import android.view.View
import com.vallenix.android.common.ui.FbViewPager

/** A view pager as high as its highest page, and never lower than minHeight. */
class WrapContentViewPager(context: Context) : FbViewPager(context) {
    var minHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored: with minHeight 200 and pages 150 and 320 high the
        // pager is 320 high, and with no pages it is 200.
        var height = minHeight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
