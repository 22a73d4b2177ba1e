/*
 * Lets horizontal drags reach child views inside this vertical scroller. It records the raw
 * touch-down point. Once a move drifts sideways more than the touch slop, it declines to
 * intercept. All other events use the normal NestedScrollView interception.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

/**
 * 在 onInterceptTouchEvent 中处理 ACTION_MOVE 事件：水平方向移动超过 touchSlop 时不拦截，交给子 View 处理，其余情况交由 NestedScrollView 处理
 */
class EnrollNestedScrollView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :  NestedScrollView(context, attrs, defStyleAttr) {

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var moveX: Float = 0f
    private var moveY: Float = 0f

    private val touchSlop: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop  //判定为拖动的最小距离

    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so the comparison holds even while this view
                // scrolls between events.
                downX = e.rawX
                downY = e.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                moveY = e.rawY
                moveX = e.rawX
                // Only horizontal distance is compared. Example: with a slop of 16 px, down at
                // x=100 and a move to x=120 gives 20 > 16, so the child keeps the gesture.
                if (Math.abs(moveX - downX) > touchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
