package com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.gwy.question.R
import com.vallenix.android.question.common.view.ExerciseBar
import unnamed.toNextPage

/**
 * The time limit of each question: the bar counts the question's seconds (the sheet's singleTime)
 * down; at zero the next question comes. The user can't swipe or jump to another question meanwhile.
 */
class QuestionTimeLimitControlUI(private val exercise: Exercise, private val baseActivity: BaseActivity) {
    private val handler = Handler(Looper.getMainLooper())
    private var viewPager: ViewPager2? = null
    private var timeView: TextView? = null
    private var secondsLeft = 0

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            show()
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000)
            } else {
                viewPager?.toNextPage()
            }
        }
    }

    fun bindControls(bar: ExerciseBar, viewPager: ViewPager2) {
        this.viewPager = viewPager
        timeView = bar.findViewById(R.id.question_bar_time)
        viewPager.isUserInputEnabled = false
        // Nor does the bar's answer card jump: the pager holds the questions alone.
        bar.setItemVisible(R.id.question_bar_answercard, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = restart()
        })
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = handler.removeCallbacks(tick)
        })
    }

    /** Starts the count of the page on screen. */
    fun onContentBound() = restart()

    private fun restart() {
        handler.removeCallbacks(tick)
        secondsLeft = exercise.sheet?.features?.singleTime ?: 0
        show()
        if (secondsLeft > 0) {
            handler.postDelayed(tick, 1000)
        }
    }

    private fun show() {
        timeView?.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
    }
}
