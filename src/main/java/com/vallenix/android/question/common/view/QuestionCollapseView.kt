package com.vallenix.android.question.common.view

import android.view.MotionEvent
import android.view.View

/** Collapsing a question's areas by dragging a handle. */
class QuestionCollapseView {

    interface DragCallback {
        /** The drag has ended. */
        fun onReset()

        /** The finger moved [deltaY] px (negative upwards) since the last call; true when handled. */
        fun onDrag(deltaY: Int, isUp: Boolean): Boolean
    }

    /**
     * Follows a drag that starts on [handle]: each move of at least [minStep] px is reported to the
     * callback. Touches that start elsewhere are left to the views.
     */
    class DragHelper(private val handle: View, private val minStep: Int, private val callback: DragCallback) {
        private var dragging = false
        private var lastY = 0f

        fun handleTouch(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = isOnHandle(ev)
                    lastY = ev.rawY
                    return dragging
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!dragging) return false
                    val deltaY = (ev.rawY - lastY).toInt()
                    if (Math.abs(deltaY) < minStep) return true
                    lastY = ev.rawY
                    return callback.onDrag(deltaY, deltaY < 0)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!dragging) return false
                    dragging = false
                    callback.onReset()
                    return true
                }
            }
            return dragging
        }

        private fun isOnHandle(ev: MotionEvent): Boolean {
            if (!handle.isShown) return false
            val location = IntArray(2)
            handle.getLocationOnScreen(location)
            return ev.rawX >= location[0] && ev.rawX < location[0] + handle.width &&
                ev.rawY >= location[1] && ev.rawY < location[1] + handle.height
        }
    }
}
