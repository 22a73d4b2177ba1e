/*
 * Builds a question's stem view. A QuestionViewHelper renders into a new LinearLayout with the
 * user's saved answer for that question id, and the layout is wrapped in a SimpleQuestionView.
 * That view is paired with materialViewCreator as the material view. Confirm events call the
 * caller's callback, and answer changes go to questionAnswerUpdater for that question.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.view.ViewGroup
import android.widget.LinearLayout

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.YanyuQuestionFragment

class YanyuQuestionViewCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity
) : ItemViewCreator {

    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        group: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        val questionFragment = YanyuQuestionFragment.QuestionViewHelper(baseActivity,
            question,
            { answerConfirmCallback() },
            { questionAnswerUpdater.update(question, it) })
        val userAnswer = userAnswerState.getUserAnswer(question.id)
        // With no saved answer for the question id, null is passed to render.
        questionFragment.render(container, userAnswer?.answer)
        return Pair(SimpleQuestionView(container), materialViewCreator)
    }

}
