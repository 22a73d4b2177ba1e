package unnamed

import android.view.View
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Sheet
import com.vallenix.android.question.common.view.QuestionIndexView

/**
 * The line above the exercise's pages that tells which question is on screen ("sheet 3/10"); it is
 * hidden on chapter pages and on the answer card page.
 */
class QuestionIndexController(
    private val sheet: Sheet,
    private val pageState: ExercisePageState,
    private val positionState: ExercisePositionState,
    private val baseActivity: BaseActivity,
) {
    @JvmOverloads
    fun bindView(view: QuestionIndexView, showTitle: Boolean = true) {
        positionState.positionData().observe(baseActivity) { position ->
            val questionIndex = if (position < pageState.count) pageState.getQuestionIndex(position) else -1
            if (questionIndex < 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                val count = sheet.questionIds?.size ?: 0
                view.update(if (showTitle) sheet.name else null, count, questionIndex, QuestionIndexView.Mode.QUESTION)
            }
        }
    }
}
