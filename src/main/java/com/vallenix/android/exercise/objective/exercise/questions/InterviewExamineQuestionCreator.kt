/*
 * Builds an interview examine question as a marking task. The question's content becomes a
 * PluginAccessory with a fixed prompt as its description. The sketch renderer draws it into a new
 * LinearLayout together with the stored answer. Each change of the marks is stored through the
 * injected QuestionAnswerUpdater, called without the course argument that the blank and choice
 * creators pass.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.PluginAccessory
import com.vallenix.android.question.common.fragment.SKetchQuestionFragment
import com.vallenix.android.question.common.view.SketchQuestionView
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionAnswerUpdater
import unnamed.QuestionView
import unnamed.UserAnswerState

/**
 * Builds an interview examine question: the user marks the points to examine in the question's
 * own text, as on a marking question; each change of the marks is stored as its answer.
 */
class InterviewExamineQuestionCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val view = LinearLayout(baseActivity)
        val task = PluginAccessory().apply {
            content = question.content
            desc = "请在下面这段话中勾画审题点"
        }
        val render = SKetchQuestionFragment.Render(baseActivity, SketchQuestionView.Options())
        // answerEnableView is passed on to the renderer along with the task.
        render.bind(view, userAnswerState.getUserAnswer(question.id)?.answer, {
            questionAnswerUpdater.update(question, it)
        }, task, answerEnableView)
        // The returned view routes its visibility flag to render.setAnswerEnabled, so a hidden
        // page also stops taking marks.
        return SimpleQuestionView(view, render::setAnswerEnabled) to materialViewCreator
    }
}
