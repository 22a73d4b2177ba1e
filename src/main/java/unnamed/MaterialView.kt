package unnamed

import android.view.View
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question

/** Makes the view of a question's material (the text the question is about). */
interface MaterialView {
    fun createView(material: Material, question: Question): View
}
