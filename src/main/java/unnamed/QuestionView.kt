package unnamed

import android.view.View

/**
 * A question's view in an exercise page; setVisible turns answering on or off.
 */
interface QuestionView {
    val view: View

    fun setVisible(visible: Boolean)
}
