/*
 * Builds the view of a blank-filling question. BlanksRender draws the question into a new
 * LinearLayout, filled in with the answer stored for the question, and reports each change, which
 * QuestionAnswerUpdater stores under the course. The view is paired with the shared material view
 * creator, so any material is built in the usual way.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.question.common.fragment.BaseBlankFillingFragment
import unnamed.ExercisePageState
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionAnswerUpdater
import unnamed.QuestionView
import unnamed.UserAnswerState

/** Builds a blank-filling question: its stem and one input a blank; each change is stored as its answer. */
class BlankFillingQuestionCreator(
    private val tiCourse: String,
    private val chapterQuestionSuite: ExercisePageState,
    private val userAnswerState: UserAnswerState,
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        // A new QuestionAnswerUpdater is made for each change, and answerConfirmCallback is not
        // called here, so filling a blank never finishes the question on its own.
        BaseBlankFillingFragment.BlanksRender(baseActivity) { answer ->
            QuestionAnswerUpdater(chapterQuestionSuite, userAnswerState).update(question, answer, tiCourse)
        }.render(container, question, userAnswerState.getUserAnswer(question.id)?.answer)
        return SimpleQuestionView(container) to materialViewCreator
    }
}
