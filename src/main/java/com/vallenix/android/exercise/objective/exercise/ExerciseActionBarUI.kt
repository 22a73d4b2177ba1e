/*
 * Wires the exercise bar's items to their handlers. Both binder entry points ignore the pager and
 * ids they are given and bind the same bar. The pager, scratch paper, PDF, notice and mark each
 * attach themselves. The answer-card item opens a dialog at the current position, and the submit
 * item shows only while the options allow it and the exercise is not yet handed in.
 */
package com.vallenix.android.exercise.objective.exercise

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.answercard.AnswerCardDialog
import com.vallenix.android.exercise.objective.solution.NoticeUI
import com.vallenix.android.gwy.question.R
import com.vallenix.android.question.common.view.ExerciseBar
import unnamed.ExerciseBarBinder
import unnamed.ExerciseOptions
import unnamed.ExercisePageState
import unnamed.ExercisePager
import unnamed.ExercisePdfOpener
import unnamed.ExercisePositionState
import unnamed.MarkUI
import unnamed.ObjectiveSubmitterType
import unnamed.ScratchEntrance
import unnamed.UserAnswerState

/**
 * The exercise screen's bar: its clock, scratch paper, notice, the question's mark, PDF download, the
 * answer card (in its dialog) and the hand-in button, shown when the options show it.
 */
class ExerciseActionBarUI(
    private val tiCourse: String,
    private val exercise: Exercise,
    private val options: ExerciseOptions,
    private val pageState: ExercisePageState,
    private val positionState: ExercisePositionState,
    private val exercisePager: ExercisePager,
    private val scratchEntrance: ScratchEntrance,
    private val pdfOpener: ExercisePdfOpener,
    private val dialogManager: DialogManager,
    private val answerCardUI: AnswerCardUI,
    private val submitter: ObjectiveSubmitterType,
    private val baseActivity: BaseActivity,
    private val userAnswerState: UserAnswerState,
    private val questions: List<Question>,
    private val noticeUI: NoticeUI,
    private val markUI: MarkUI,
) : ExerciseBarBinder {

    override fun bindPager(exerciseBar: ExerciseBar, viewPager: ViewPager2) {
        bindBar(exerciseBar)
    }

    override fun bindPagerWithIds(exerciseBar: ExerciseBar, viewPager: ViewPager, exerciseIds: List<Long>) {
        bindBar(exerciseBar)
    }

    private fun bindBar(bar: ExerciseBar) {
        exercisePager.bindBar(bar)
        // Scratch paper opens under a name made from the exercise id, so exercise 42 opens
        // "exercise_42".
        scratchEntrance.bindBar(bar) { scratch -> scratch.show(baseActivity, bar, "exercise_" + exercise.id) }
        pdfOpener.bindBar(bar)
        noticeUI.bindExerciseBar(bar)
        // A bar without a mark item yields null here, and the mark is then not bound.
        bar.findViewById<android.view.View>(R.id.question_bar_mark)?.let { markUI.bind(it) }
        bar.setItemClickListener(R.id.question_bar_answercard) {
            // A new dialog is built on each tap and opens at the current question position.
            AnswerCardDialog(baseActivity, dialogManager, answerCardUI).showAt(positionState)
        }
        // Visibility is set only here, at bind time; the tap calls the submitter, which decides
        // what a hand-in does.
        bar.setItemVisible(R.id.question_bar_submit, options.isSubmitButtonVisible && !exercise.isSubmitted)
            .setItemClickListener(R.id.question_bar_submit) { submitter.submit() }
    }
}
