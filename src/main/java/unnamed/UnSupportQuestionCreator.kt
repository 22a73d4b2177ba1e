/*
 * Builds a question's view as a vertical layout: the question's stem panel above a grey, fixed
 * notice text. The layout is wrapped in a SimpleQuestionView, and the injected MaterialViewCreator
 * itself is returned as the MaterialView half of the pair.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.view.QuestionDescPanel

/** Builds a question that no creator renders for answering: its stem and a short "not supported" note. */
class UnSupportQuestionCreator(
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        // 20dp converted to pixels. The stem panel gets no bottom padding, so the notice's top
        // padding alone sets the gap between the two.
        val padding = DensityUtils.dp2px(20)
        val container = LinearLayout(baseActivity).apply { orientation = LinearLayout.VERTICAL }
        container.addView(QuestionDescPanel(baseActivity).apply {
            setPadding(padding, padding, padding, 0)
            render(question, null, answerEnableView)
        })
        container.addView(TextView(baseActivity).apply {
            text = "暂不支持此题型，请升级后作答"
            // An opaque mid-grey in ARGB. toInt() is needed because the 0xFF alpha byte puts the
            // literal above Int's range.
            setTextColor(0xFF888888.toInt())
            setPadding(padding, padding, padding, padding)
        })
        return SimpleQuestionView(container) to materialViewCreator
    }
}
