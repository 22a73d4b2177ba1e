/*
 * Reads the saved stage answer, joins its options into one comma-separated choice and hands that
 * to the stem renderer as the starting selection. Each choice the renderer reports is split into a
 * new stage answer and passed to the updater. The renderer draws into a fresh LinearLayout, which
 * becomes the question view and is paired with the shared material view creator.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import com.vallenix.android.business.question.data.answer.StageAnswer
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.StemChoiceFragment

/**
 * Builds a multi-stage option question: its stem and its options; the options chosen are stored
 * as the stage answer (one option a stage, in order), and the stored ones come back chosen.
 */
class MultiStageOptionQuestionCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        // With no saved answer, or a saved answer of another type, this is null and the renderer
        // starts with nothing chosen.
        val stored = userAnswerState.getUserAnswer(question.id)?.answer as? StageAnswer
        StemChoiceFragment.StemChoiceRenderer(baseActivity) { answer ->
            val choice = (answer as ChoiceAnswer).choice
            questionAnswerUpdater.update(question, StageAnswer().apply {
                // A null or empty choice stores an empty list; otherwise "A,C" becomes ["A", "C"],
                // and the split keeps that order.
                options = if (choice.isNullOrEmpty()) ArrayList() else choice.split(',').toMutableList()
            })
        }.render(container, question, stored?.options?.let { ChoiceAnswer(it.joinToString(",")) })
        return SimpleQuestionView(container) to materialViewCreator
    }
}
