package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.StemChoiceFragment

/**
 * Builds a link-up question: its stem and the partners to link as options; the partners chosen,
 * in the order of the items, are stored as its answer.
 */
class LinkUpQuestionCreator(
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
        StemChoiceFragment.StemChoiceRenderer(baseActivity) { questionAnswerUpdater.update(question, it) }
            .render(container, question, userAnswerState.getUserAnswer(question.id)?.answer)
        return SimpleQuestionView(container) to materialViewCreator
    }
}
