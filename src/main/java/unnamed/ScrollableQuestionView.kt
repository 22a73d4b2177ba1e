package unnamed

import androidx.core.widget.NestedScrollView

/** A question's view inside the scroll view that holds it: answering is turned on or off on the inner view. */
class ScrollableQuestionView(
    override val view: NestedScrollView,
    val questionView: QuestionView,
) : QuestionView {
    override fun setVisible(visible: Boolean) {
        questionView.setVisible(visible)
    }
}
