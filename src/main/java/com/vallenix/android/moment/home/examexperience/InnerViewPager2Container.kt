/*
 * Wraps a ViewPager2 child and decides, for each drag, whether the enclosing scrolling parents may
 * intercept it. onFinishInflate finds and keeps the ViewPager2. onInterceptTouchEvent then
 * compares each move with the down position saved for the current gesture and calls
 * requestDisallowInterceptTouchEvent on the parent. The container's own interception result is
 * always left to LinearLayout.
 */
package com.vallenix.android.moment.home.examexperience

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class InnerViewPager2Container : LinearLayout {

    /**
     * Touch position of the last ACTION_DOWN, truncated to whole pixels.
     */
    private var downX = 0
    private var downY = 0
    private var viewPager: ViewPager2? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only direct children are searched, and the first ViewPager2 found is kept. Inflation throws
     * if there is none, and the non-null assertions below rely on this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With paging disabled, no adapter, or a single page, nothing is decided here and the
        // parent intercepts as usual.
        if (!viewPager!!.isUserInputEnabled || viewPager?.adapter == null || viewPager?.adapter?.itemCount!! <= 1) {
            return super.onInterceptTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                // Each gesture starts by clearing any earlier disallow.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.x.toInt()
                val currentY = event.y.toInt()
                // disY holds the horizontal distance and disX the vertical one. Example: a down at
                // (100,200) and a move to (160,220) give disY 60 and disX 20, so the horizontal
                // branch runs. On page 0 with move +60, the parent may take over.
                val disY = abs(currentX - downX)
                val disX = abs(currentY - downY)
                if (disY > disX) {
                    val currentItem = viewPager?.currentItem
                    val count = viewPager?.adapter!!.itemCount
                    val move = currentX - downX
                    // swiping past the first or last page hands the gesture back to the parent
                    if (((currentItem != null) && currentItem == 0 && move > 0) ||
                        ((currentItem != null) && (currentItem == count - 1) && move < 0)
                    ) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (disX > disY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Ending or cancelling a gesture gives interception back to the parent for the next
            // one.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }

}
