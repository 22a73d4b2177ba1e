/*
 * Renders a pick-argument question into a new LinearLayout and sends each pick to the answer
 * updater. The renderer gets the stored first answer detail, so a returning user sees the earlier
 * pick already chosen. Each new pick replaces the whole stored answer. Material for the question
 * is shown as UBB text in a separate view built on demand.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.AnswerSet
import com.vallenix.android.business.question.data.answer.ArgumentAnswer
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.StemChoiceFragment
import com.vallenix.android.ubb.UbbView

/**
 * Builds a pick-argument question: its stem and the statements to pick from as options; the
 * statements picked are stored as its argument answer, and the stored pick comes back chosen.
 */
class PickArgumentQuestionCreator(
    exercise: Exercise,
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    questionSyncState: QuestionSyncState,
    private val baseActivity: BaseActivity,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        // The stored answer is read once, when the view is built; a missing user answer, or one of
        // another answer type, gives null, so nothing is preselected.
        val stored = userAnswerState.getUserAnswer(question.id)?.answer as? ArgumentAnswer
        StemChoiceFragment.StemChoiceRenderer(baseActivity) { choice ->
            questionAnswerUpdater.update(question, ArgumentAnswer().apply {
                answerDetails = listOf(AnswerSet.AnswerDetail().apply { answer = choice })
            })
        }.render(container, question, stored?.answerDetails?.firstOrNull()?.answer)
        // The question view wraps the container; the material view is a new anonymous object for
        // each stem view.
        return SimpleQuestionView(container) to object : MaterialView {
            override fun createView(material: Material, question: Question) = UbbView(baseActivity).apply {
                // Material with null content renders as empty text rather than failing.
                text = material.content ?: ""
            }
        }
    }
}
