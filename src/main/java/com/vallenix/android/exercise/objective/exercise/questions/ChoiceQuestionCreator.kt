/*
 * Builds the view of a choice question. StemChoiceRenderer draws the stem and options into a new
 * LinearLayout, shows the answer stored for the question, and hands back each change. Every change
 * is stored through QuestionAnswerUpdater under the course. A done answer to a question that is
 * not multiple choice also calls the confirm callback, so one tap finishes a single choice, while
 * a multiple choice question waits to be confirmed from outside this creator.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage
import com.vallenix.android.question.common.fragment.StemChoiceFragment
import unnamed.ChoiceTypeUtils
import unnamed.ExercisePageState
import unnamed.ImagePreviewClickListener
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionSyncState
import unnamed.QuestionAnswerUpdater
import unnamed.QuestionView
import unnamed.UserAnswerState

/**
 * Builds a single or multiple choice question: its stem (a tapped image opens its preview) and one
 * button an option, the stored choice chosen. Each change is stored as the question's answer; a single choice is final once
 * chosen.
 */
class ChoiceQuestionCreator(
    private val tiCourse: String,
    private val chapterQuestionSuite: ExercisePageState,
    private val userAnswerState: UserAnswerState,
    optionExcludeStorage: OptionExcludeStorage,
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
    questionSyncState: QuestionSyncState,
    private val imagePreviewClickListener: ImagePreviewClickListener,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        StemChoiceFragment.StemChoiceRenderer(baseActivity, imagePreviewClickListener) { answer ->
            QuestionAnswerUpdater(chapterQuestionSuite, userAnswerState).update(question, answer, tiCourse)
            // Worked: tapping an option of a single choice question gives a done answer and
            // confirms at once; with two of four options ticked on a multiple choice question, the
            // answer is stored but not confirmed until another path calls the callback, such as
            // the button ManualSubmitQuestionUIComposer adds.
            if (answer.isDone && !ChoiceTypeUtils.isMultiChoice(question.type)) {
                answerConfirmCallback()
            }
        }.render(container, question, userAnswerState.getUserAnswer(question.id)?.answer)
        return SimpleQuestionView(container) to materialViewCreator
    }
}
