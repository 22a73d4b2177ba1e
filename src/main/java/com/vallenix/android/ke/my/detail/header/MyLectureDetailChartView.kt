/*
 * Inflates the chart layout into itself and turns episode counts into three progress ratios. Each
 * ratio goes to its StudyProgressView together with a pair of colors and a label.
 */
package com.vallenix.android.ke.my.detail.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vallenix.android.ke.databinding.KeLectureDetailLayoutChartBinding
import com.vallenix.android.ke.my.detail.header.bean.EpisodeStudyProgressData

class MyLectureDetailChartView : FrameLayout {

    private val binding = KeLectureDetailLayoutChartBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr)

    fun updateProgress(studyProgressData: EpisodeStudyProgressData) {
        var teacherProgress = 0f
        var myProgress = 0f
        var classMateProgress = 0f
        // With no episodes all three ratios stay 0 and no division happens; for example, a total
        // of 10 with 4 started and 5 watched by me gives 0.4 and 0.5.
        if (studyProgressData.totalEpisodeCount != 0) {
            teacherProgress = studyProgressData.startedEpisodeCount * 1f / studyProgressData.totalEpisodeCount
            myProgress = studyProgressData.myWatchEpisodeCount * 1f / studyProgressData.totalEpisodeCount

            if (studyProgressData.statUserCount != 0) {
                // Average share per counted user: 12 watched episodes across 3 users and 10
                // episodes give 12 / 30 = 0.4, and with no users the ratio stays 0.
                classMateProgress = studyProgressData.statUserTotalWatchEpisodeCount * 1f /
                        (studyProgressData.totalEpisodeCount * studyProgressData.statUserCount)
            }
        }

        binding.teacherProgressView.updateProgress("#3366FF", "#6296FF", teacherProgress, "老师进度")
        binding.classmateProgressView.updateProgress("#FF8800", "#FFBC70", classMateProgress, "同学进度")
        binding.myProgressView.updateProgress("#FF3333", "#FF8873", myProgress, "我的进度")

    }
}
