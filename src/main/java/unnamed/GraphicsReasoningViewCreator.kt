/*
 * Builds the stem view for a graphics-reasoning question. A renderer fills a vertical
 * LinearLayout, reports each answer change to the updater and forwards confirmation to the
 * caller's callback. The user's stored answer is drawn before the container is returned.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.GraphicsReasoningQuestionFragment

class GraphicsReasoningViewCreator(
    val userAnswerState: UserAnswerState,
    val questionAnswerUpdater: QuestionAnswerUpdater,
    val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        parentView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity).apply {
            orientation = LinearLayout.VERTICAL
        }
        // The renderer is created first and rendered below, so its callbacks are wired before any
        // answer is shown.
        val fragment = GraphicsReasoningQuestionFragment.Renderer(
            question, { newAnswer ->
                questionAnswerUpdater.update(question, newAnswer)
            },{
                answerConfirmCallback.invoke()
            }, baseActivity)
        // When no answer is saved for this question id, null is passed to render unchanged.
        val userAnswer = userAnswerState.getUserAnswer(question.id)
        fragment.render(container, userAnswer?.answer)
        // The injected materialViewCreator itself fills the MaterialView slot of the returned
        // pair.
        return SimpleQuestionView(container) to materialViewCreator
    }
}
