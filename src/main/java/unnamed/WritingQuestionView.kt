package unnamed

import android.view.View

/** A written-answer question's page (its input bar under the question); answering is turned on or off on the question. */
class WritingQuestionView(
    override val view: View,
    private val questionView: QuestionView,
) : QuestionView {
    override fun setVisible(visible: Boolean) {
        questionView.setVisible(visible)
    }
}
