/*
 * Builds pages for question kinds drawn by QuestionDescPanel. newStemView returns the panel,
 * padded 20 dp on each side, paired with a fresh MaterialViewCreator for the exercise. createView
 * lays out the whole page itself: the material above the stem in a vertical column inside a
 * NestedScrollView. The scroll view is made first because the panel receives it as its
 * answer-enable view.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.question.common.view.QuestionDescPanel
import unnamed.DensityUtils
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionView

/**
 * The question kinds that keep their page of the older exercise screens: the page is built whole
 * here (its stem and, above it, its material), past the composer's scroll and material wrapping.
 */
class LegacyQuestionCreator(
    val exercise: Exercise,
    val baseActivity: BaseActivity,
) : ItemViewCreator {

    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val panel = QuestionDescPanel(baseActivity).apply {
            val padding = DensityUtils.dp2px(20)
            setPadding(padding, padding, padding, padding)
            // render gets null as its second argument; answerEnableView is whatever the caller
            // passes, which is the scroll view when the call comes from createView.
            render(question, null, answerEnableView)
        }
        return SimpleQuestionView(panel) to MaterialViewCreator(exercise, baseActivity, null, null)
    }

    fun createView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        questionUIComposer: QuestionUIComposer,
        answerConfirmCallback: () -> Unit
    ): QuestionView {
        val scrollView = NestedScrollView(container.context)
        val (questionView, materialView) = newStemView(question, lifecycleOwner, scrollView, answerConfirmCallback)
        // The first of materials takes precedence over material; with neither, the page holds the
        // stem alone.
        val material = question.materials?.firstOrNull() ?: question.material
        val page = android.widget.LinearLayout(container.context).apply { orientation = android.widget.LinearLayout.VERTICAL }
        if (material != null) {
            page.addView(materialView.createView(material, question))
        }
        questionView.attach(page)
        scrollView.addView(page)
        // The returned view shows the scroll view, but its visibility changes go only to the
        // stem's view, not to the material.
        return SimpleQuestionView(scrollView) { questionView.setVisible(it) }
    }
}
