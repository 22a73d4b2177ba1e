package unnamed

import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.question.common.view.QuestionDescPanel

/** Ties the description panels of an activity's pages to their questions: a panel is found by its question's id. */
class DescPanelBinder private constructor(private val activity: FragmentActivity) {

    fun bind(panel: QuestionDescPanel, question: Question) {
        panel.tag = tagOf(question.id)
    }

    /** The panel of the question on the activity's pages, or null when it is not shown. */
    fun find(questionId: Long): QuestionDescPanel? =
        activity.window?.decorView?.findViewWithTag(tagOf(questionId))

    companion object {
        private fun tagOf(questionId: Long) = "question_desc_$questionId"

        @JvmStatic
        fun of(activity: FragmentActivity) = DescPanelBinder(activity)
    }
}
