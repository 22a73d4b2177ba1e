/*
 * Builds a step-filling question. BlanksRender draws the blanks into a new LinearLayout together
 * with the stored answer, and each change is stored through the injected QuestionAnswerUpdater. A
 * done answer also calls the confirm callback, so the question finishes as soon as its answer is
 * complete, with no separate submit. The material view is made here too, as a UbbView showing the
 * material's content.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.question.common.fragment.BaseBlankFillingFragment
import com.vallenix.android.ubb.UbbView
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.QuestionAnswerUpdater
import unnamed.QuestionSyncState
import unnamed.QuestionView
import unnamed.UserAnswerState

/**
 * Builds a step-filling question: its stem and its blanks, each filled in turn; every change is
 * stored as its answer, and filling the last blank makes the answer final.
 */
class StepFillingQuestionCreator(
    exercise: Exercise,
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    questionSyncState: QuestionSyncState,
    private val baseActivity: BaseActivity,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        BaseBlankFillingFragment.BlanksRender(baseActivity) { answer ->
            questionAnswerUpdater.update(question, answer)
            // This holds for every step-filling question, unlike the choice creator's type check;
            // an answer that is not yet done is stored but leaves the page open.
            if (answer.isDone) answerConfirmCallback()
        }.render(container, question, userAnswerState.getUserAnswer(question.id)?.answer)
        return SimpleQuestionView(container) to object : MaterialView {
            override fun createView(material: Material, question: Question) = UbbView(baseActivity).apply {
                // A material without content shows as empty text.
                text = material.content ?: ""
            }
        }
    }
}
