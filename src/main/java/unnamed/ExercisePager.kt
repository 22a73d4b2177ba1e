package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.timer.TimerParam
import com.vallenix.android.question.common.view.ExerciseBar

/**
 * The exercise's clock on the bar, counted each second while the screen is resumed. When the
 * sheet's time (seconds) runs out on an exercise not yet handed in, the clock stops and the user
 * is asked to hand it in, with how many questions were answered.
 */
class ExercisePager(
    private val exercise: Exercise,
    private val questionIds: List<Long>,
    private val userAnswerState: UserAnswerState,
    private val timer: ExerciseTimer,
    private val timerParam: TimerParam,
    private val submitter: ObjectiveSubmitterType,
    private val dialogManager: DialogManager,
    private val baseActivity: BaseActivity,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var exerciseBar: ExerciseBar? = null
    private var timeUp = false
    private val tick = object : Runnable {
        override fun run() {
            refresh()
            handler.postDelayed(this, 1000)
        }
    }

    fun bindBar(bar: ExerciseBar) {
        // A sheet that times each question shows the question's time there (QuestionTimeLimitControlUI).
        if ((exercise.sheet?.features?.singleTime ?: 0) > 0) return
        exerciseBar = bar
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                handler.post(tick)
            }

            override fun onPause(owner: LifecycleOwner) {
                handler.removeCallbacks(tick)
            }
        })
        refresh()
    }

    fun refresh() {
        val seconds = timer.elapsedSeconds
        exerciseBar?.setTime(String.format("%02d:%02d", seconds / 60, seconds % 60))
        val limit = exercise.sheet?.time ?: 0
        if (limit > 0 && seconds >= limit && !timeUp && !exercise.isSubmitted) {
            timeUp = true
            timer.setRunning(false)
            val answered = questionIds.count { userAnswerState.getUserAnswer(it)?.answer?.isAnswered == true }
            ConfirmDialog.Builder(baseActivity)
                .dialogManager(dialogManager)
                .message("时间到了，已答 $answered/${questionIds.size} 题，请交卷")
                .positiveButton("交卷")
                .listener(object : ConfirmDialog.DialogListener {
                    override fun onConfirm() {
                        submitter.submit()
                    }
                })
                .build()
                .show()
        }
    }
}
