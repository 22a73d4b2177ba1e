/*
 * Builds the view for a stem-choice question. A new LinearLayout is rendered by StemChoiceRenderer
 * with the user's saved answer, if any, and every answer picked in it is forwarded to the updater.
 * The result pairs the wrapped container with the injected material view creator.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.StemChoiceFragment

class StemChoiceQuestionViewCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        materialView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)

        val fragment = StemChoiceFragment.StemChoiceRenderer(baseActivity,
            ) { updateAnswer(question, it) }

        // This is null when the user has not answered yet, so the renderer gets no preselected
        // answer.
        val answer = userAnswerState.getUserAnswer(question.id)?.answer
        fragment.render(container, question, answer)

        // The material creator itself serves as the MaterialView half of the returned pair.
        return SimpleQuestionView(container) to materialViewCreator
    }

    /**
     * Runs from the renderer's callback each time a choice changes and passes the new answer
     * straight to the updater.
     */
    private fun updateAnswer(question: Question, answer: Answer) {
        questionAnswerUpdater.update(question, answer)
    }

}
