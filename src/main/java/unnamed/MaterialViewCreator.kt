package unnamed

import android.view.View
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.ubb.UbbView

/** The material of an exercise's questions, shown as its text above the question. */
class MaterialViewCreator(
    val exercise: Exercise,
    val baseActivity: BaseActivity,
    val solutionRepository: SolutionRepository?,
    val imagePreviewClickListener: ImagePreviewClickListener?,
) : MaterialView {
    /** As the exercise graphs make it: with the pages' note helper. */
    constructor(
        exercise: Exercise,
        baseActivity: BaseActivity,
        questionSyncState: QuestionSyncState,
        imagePreviewClickListener: ImagePreviewClickListener?,
    ) : this(exercise, baseActivity, null as SolutionRepository?, imagePreviewClickListener)

    override fun createView(material: Material, question: Question): View =
        UbbView(baseActivity).apply {
            val padding = DensityUtils.dp2px(20)
            setPadding(padding, padding, padding, 0)
            text = material.content ?: ""
        }
}
