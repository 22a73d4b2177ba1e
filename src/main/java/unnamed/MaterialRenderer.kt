package unnamed

import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.question.common.fragment.MultiStepNestQuestionFragment
import com.vallenix.android.ubb.UbbView

/** Renders a step question's material into its view (a new one the first time), with the option chosen at the step. */
object MaterialRenderer {
    @JvmStatic
    fun render(
        activity: FragmentActivity,
        view: UbbView?,
        material: Material?,
        answerManager: MultiStepNestQuestionFragment.AnswerManager,
        step: Int,
    ): UbbView {
        val ubbView = view ?: UbbView(activity).apply {
            val padding = DensityUtils.dp2px(20)
            setPadding(padding, padding, padding, 0)
        }
        val choice = answerManager.getChoice(step)
        val content = material?.content ?: ""
        ubbView.text = if (choice < 0) content else "$content\n\n第${step + 1}步已选：第${choice + 1}项"
        return ubbView
    }
}
