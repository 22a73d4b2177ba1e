package unnamed

import android.view.View

/** The mark button of the exercise's pages: it shows and toggles the mark of the question on screen. */
class MarkUI(private val markState: MarkState, private val guideManager: GuideManager) {
    private var markView: View? = null
    private var questionId = 0L

    /** Binds the button: selected while the current question is marked; a tap marks or unmarks it. */
    fun bind(view: View) {
        markView = view
        view.setOnClickListener {
            markState.setMarked(questionId, !markState.isMarked(questionId))
            refresh()
        }
        refresh()
    }

    fun setCurrentQuestion(questionId: Long) {
        this.questionId = questionId
        refresh()
    }

    private fun refresh() {
        markView?.isSelected = markState.isMarked(questionId)
    }
}
