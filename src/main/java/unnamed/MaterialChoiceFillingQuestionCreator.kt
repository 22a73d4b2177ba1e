package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.fragment.BaseBlankFillingFragment

/**
 * Builds a material choice-filling question: its stem and one input a blank of the material,
 * each filled with the option chosen for it; every change is stored as its answer.
 */
class MaterialChoiceFillingQuestionCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val container = LinearLayout(baseActivity)
        BaseBlankFillingFragment.BlanksRender(baseActivity) { questionAnswerUpdater.update(question, it) }
            .render(container, question, userAnswerState.getUserAnswer(question.id)?.answer)
        return SimpleQuestionView(container) to materialViewCreator
    }
}
