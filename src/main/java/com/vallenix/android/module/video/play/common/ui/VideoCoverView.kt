/*
 * Renders an episode cover. bindEpisode fills the title, the teacher name and a class-time line.
 * setCoverBg swaps the background image. onLayout recomputes the logo size and text sizes on every
 * layout pass from the current width, so the cover resizes with its container.
 */
package com.vallenix.android.module.video.play.common.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.video.databinding.VideoCoverViewBinding
import unnamed.TimeFormatUtils
import unnamed.toDensity
import unnamed.toDensityF

class VideoCoverView : FbLinearLayout {
    private lateinit var binding: VideoCoverViewBinding

    constructor(context: Context?, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)

    constructor(context: Context?) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        binding = VideoCoverViewBinding.inflate(inflater, this, true)
    }

    fun bindEpisode(episode: Episode) {
        binding.f.text = episode.title
        // teacher must be non-null here, or the !! throws.
        binding.d.text = episode.teacher!!.name
        // The result has one date followed by the start and end times joined by a dash, both taken
        // from formatTime.
        binding.e.text = String.format("上课时间: %s %s-%s",
            TimeFormatUtils.formatDate(episode.startTime),
            TimeFormatUtils.formatTime(episode.startTime),
            TimeFormatUtils.formatTime(episode.endTime)
        )
    }

    // Scales the cover logo and texts relative to a 500 dp reference width
    fun applyScale(width: Int) {
        // For example, width 250 gives a scale of 0.5, which yields text sizes of 11.5, 9 and 6.5
        // sp.
        val scale = width / 500f

        val coverWidth = (73f.toDensityF() * scale).toInt()
        // The height keeps a fixed 0.32877 ratio to the width. For example, a width of 146 gives
        // 146 × 0.32877 ≈ 48.0, which truncates to 48.
        val coverHeight = (coverWidth * 0.32877).toInt()

        binding.c.layoutParams.width = coverWidth
        binding.c.layoutParams.height = coverHeight

        binding.f.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23 * scale)
        binding.d.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 * scale)
        binding.e.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * scale)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The pixel width is passed through toDensity before scaling. A zero width gives a scale
        // of 0, which shrinks the logo and all three texts to zero.
        applyScale((right - left).toDensity())
    }

    fun setCoverBg(@DrawableRes res: Int) {
        binding.b.setImageResource(res)
    }
}
