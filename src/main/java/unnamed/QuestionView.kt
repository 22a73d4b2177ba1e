package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * A question's view in an exercise page; setVisible turns answering on or off.
 */
interface QuestionView {
    val view: View

    fun setVisible(visible: Boolean)

    /**
     * Adds the view to the container, with its own params, else full width and wrapped height. A
     * view that is the container, or that already has a parent, is left where it is.
     */
    fun attach(
        containerView: ViewGroup,
        layoutParams: ViewGroup.LayoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ) {
        if (view == containerView) {
            return
        }
        if (view.parent == null) {
            containerView.addView(view, layoutParams)
        }
    }
}
