/*
 * Shows a score line over a horizontal bar that runs from 0 to 100. setScore and setMinValue each
 * store their value and redraw the bar, so they can be called in either order.
 */
package com.vallenix.android.exercise.objective.solution.examine

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The score of a report: "label score/full" and a bar filled to the score's share (never below the minimum). */
class ReportScoreView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val scoreText = TextView(context).apply { textSize = 20f }
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private var minValue = 0.0
    private var ratio = 0f

    init {
        orientation = VERTICAL
        addView(scoreText)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setScore(label: String, score: String, full: String, ratio: Float) {
        scoreText.text = "$label $score$full"
        this.ratio = ratio
        showRatio()
    }

    fun setMinValue(minValue: Double) {
        this.minValue = minValue
        showRatio()
    }

    private fun showRatio() {
        // ratio is read as a share from 0 to 1 and scaled to the bar's 100, and toInt drops the
        // fraction. For example, a ratio of 0.05 with minValue 0.1 fills 10, and a ratio of 0.6
        // fills 60.
        bar.progress = (maxOf(ratio.toDouble(), minValue) * 100).toInt()
    }
}
