/*
 * Builds the full view for one question. Legacy creators build their own view and skip the rest.
 * Other creators get a NestedScrollView as their answer-enable view, their stem view is attached
 * inside it, and MaterialQuestionComposer combines the scrollable stem with the creator's material
 * view. For multi-choice questions, each resume of the lifecycle binds multi-choice handling on
 * the activity again.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.question.common.view.TinkerManager
import unnamed.ItemViewCreator
import unnamed.ChoiceTypeUtils
import unnamed.QuestionView
import unnamed.ScrollableQuestionView

open class QuestionUIComposer(
    private val materialQuestionComposer: MaterialQuestionComposer,
    private val baseActivity: BaseActivity
) {
    open fun newView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        questionCreator: ItemViewCreator,
        answerConfirmCallback: () -> Unit
    ): QuestionView {
        // The legacy path gets this composer passed in and does not get the scroll wrapper or the
        // resume observer.
        if (questionCreator is LegacyQuestionCreator) {
            return questionCreator.createView(
                question, lifecycleOwner, container, this, answerConfirmCallback
            )
        }
        // The scroll view is passed to the creator as its answer-enable view and later wraps the
        // stem.
        val view = NestedScrollView(container.context)
        val (questionView, materialView) = questionCreator.newStemView(
            question, lifecycleOwner, view, answerConfirmCallback
        )
        // Full width with wrap-content height lets a tall stem grow inside the scroll view and
        // scroll.
        questionView.attach(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // One observer is added per newView call; it acts on every onResume, not just the first.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (ChoiceTypeUtils.isMultiChoice(question.type)) {
                    TinkerManager.bindMultiChoice(baseActivity, baseActivity.activityLauncher, true)
                }
            }
        })
        // The scroll view and stem view travel together as one ScrollableQuestionView into the
        // composer.
        return materialQuestionComposer.compose(
            question,
            ScrollableQuestionView(view, questionView),
            materialView,
        )
    }
}
