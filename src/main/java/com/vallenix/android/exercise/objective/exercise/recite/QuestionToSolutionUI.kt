/*
 * Shows either an answering view or a solution page for one question inside a container. Choice,
 * material and blank-filling questions with no finished answer get a question view from the
 * creator the selector picks. When that view reports completion and an answer is stored, the
 * container switches to the solution page and onQuestionDone receives the answer. Every other
 * question goes straight to the solution page, and both paths clear the container first.
 */
package com.vallenix.android.exercise.objective.exercise.recite

import android.view.ViewGroup
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer
import com.vallenix.android.question.common.fragment.BaseBlankFillingFragment
import androidx.lifecycle.LifecycleOwner
import unnamed.ChoiceTypeUtils
import unnamed.QuestionCreatorSelector
import unnamed.SolutionPage.SolutionPageCreator
import unnamed.UserAnswerState

class QuestionToSolutionUI(
    private val userAnswerState: UserAnswerState,
    private val questionCreatorRouter: QuestionCreatorSelector,
    private val questionUIComposer: QuestionUIComposer,
    private val solutionPageCreator: SolutionPageCreator,
) {

    /**
     * 填充作答视图或解析视图。
     * @param pageContainer  父容器，用于添加作答或解析的子视图
     * @param lifecycleOwner 宿主组件
     * @param solution       需要作答的问题
     * @param onQuestionDone 问题作答完成的回调
     */
    fun fillView(
        pageContainer: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        solution: Solution,
        onQuestionDone: (UserAnswer) -> Unit = {}
    ) {
        val questionId = solution.id
        val userAnswer = userAnswerState.getUserAnswer(questionId)
        // A null answer counts as not done, so a question with no recorded answer also gets the
        // answering view.
        if ((ChoiceTypeUtils.isChoice(solution.type) || ChoiceTypeUtils.isMaterial(solution.type)
                    || BaseBlankFillingFragment.isBlankFilling(solution))
            && userAnswer?.isDone() != true
        ) {
            val createQuestionView = questionCreatorRouter.selectCreator(solution).createQuestionView(
                solution, lifecycleOwner, pageContainer, questionUIComposer
            ) {
                userAnswerState.getUserAnswer(questionId)?.let {
                    addSolutionView(solution, lifecycleOwner, pageContainer)
                    onQuestionDone(it)
                }
            }
            // Clears any earlier page content so the question view is the container's only child.
            pageContainer.removeAllViews()
            createQuestionView.attach(pageContainer)
        } else {
            addSolutionView(solution, lifecycleOwner, pageContainer)
        }
    }

    private fun addSolutionView(solution: Solution, dc: LifecycleOwner, group: ViewGroup) {
        // The page is built before the container is cleared, then it replaces whatever view was
        // showing.
        val createSolutionView = solutionPageCreator.create(solution, dc, group)
        group.removeAllViews()
        group.addView(createSolutionView)
    }

}
