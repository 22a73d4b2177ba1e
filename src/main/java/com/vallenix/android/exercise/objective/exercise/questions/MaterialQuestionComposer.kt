package com.vallenix.android.exercise.objective.exercise.questions

import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.Sheet
import unnamed.MaterialView
import unnamed.QuestionView
import unnamed.SolutionRepository

/**
 * A question's page with its material: the material's view above the question's. A question
 * without material keeps its own view. With several materials the first is shown.
 */
class MaterialQuestionComposer(
    val tiCourse: String,
    val sheet: Sheet?,
    val solutionRepository: SolutionRepository?,
    val baseActivity: BaseActivity,
) {
    fun compose(question: Question, questionView: QuestionView, materialView: MaterialView): QuestionView {
        val material = question.materials?.firstOrNull() ?: question.material ?: return questionView
        val page = LinearLayout(baseActivity).apply { orientation = LinearLayout.VERTICAL }
        page.addView(
            materialView.createView(material, question),
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        questionView.attach(page)
        return SimpleQuestionView(page) { questionView.setVisible(it) }
    }
}
