/*
 * Passes each intercept and touch event to the pager first and then to a scroll helper built
 * around this view. Only the pager's own result is returned, so the helper can follow the gesture
 * but cannot change what the pager reports.
 */
package com.vallenix.android.question.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vallenix.android.common.ui.FbViewPager
import unnamed.HorizontalScrollHelper

/**
 * 触摸事件在交给 ViewPager 处理后，同时交给 [HorizontalScrollHelper] 处理
 */
open class NestedViewPager : FbViewPager {
    private val touchHelper: HorizontalScrollHelper = HorizontalScrollHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The pager decides first. The helper sees the event afterwards and its return value is
        // ignored.
        val result = super.onInterceptTouchEvent(ev)
        // Null events go only to the superclass and are never forwarded to the helper.
        ev?.let {
            touchHelper.onInterceptTouchEvent(it)
        }
        return result
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.onTouchEvent(ev)
        ev?.let {
            touchHelper.onTouchEvent(it)
        }
        return result
    }

}
