/*
 * Shows one labeled progress bar: the ratio is printed as a whole percent and passed to the bar,
 * whose coloring depends on whether the ratio reached 1.
 */
package com.vallenix.android.ke.my.detail.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vallenix.android.ke.databinding.KeLectureStudyProgressBinding

class StudyProgressView : FrameLayout{

    private val binding = KeLectureStudyProgressBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr)

    fun updateProgress(startColor: String, endColor: String, progress: Float, labelName: String) {
        // Truncates rather than rounds, so 0.456 shows 45%; ratios above 1 are not capped, so 1.2
        // shows 120%.
        binding.progressText.text = "${(progress* 100).toInt()}%"
        binding.labelText.text = labelName
        binding.progressBar.setProgress(progress)
        if (progress >= 1f) {
            // A full bar uses a three-stop gradient instead of the two-color one
            binding.progressBar.setIndicatorVisible(false)
            // The start color sits at both ends and the end color at 0.75; Color.parseColor throws
            // IllegalArgumentException for malformed strings, so callers pass values such as
            // #3366FF.
            val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor), Color.parseColor(startColor))
            val positions = floatArrayOf(0f, 0.75f, 1f)
            binding.progressBar.setGradientColors(colors, positions)
        } else {
            binding.progressBar.setColors(Color.parseColor(startColor), Color.parseColor(endColor))
        }

    }
}
