/*
 * Builds one equal-width TextView per step title and reports taps through one stored callback,
 * which can be set before or after the steps.
 */
package com.vallenix.android.question.common.view.argument

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The steps of a question in a row, the current one marked; tapping a step reports its position. */
class StepProgressView(context: Context) : LinearLayout(context) {
    private var stepClickedCallback: ((Int) -> Unit)? = null

    /**
     * Replaces any earlier steps, so each call redraws the whole row; a current outside 0 until
     * titles.size marks no step.
     */
    fun setSteps(titles: List<String>, current: Int) {
        removeAllViews()
        titles.forEachIndexed { position, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                isSelected = position == current
                setTextColor(if (position == current) 0xFF3C7CFC.toInt() else 0xFF888888.toInt())
                // The callback is read at tap time, so a later setStepClickedCallback still
                // applies; with none set a tap does nothing.
                setOnClickListener { stepClickedCallback?.invoke(position) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setStepClickedCallback(callback: (Int) -> Unit) {
        stepClickedCallback = callback
    }
}
