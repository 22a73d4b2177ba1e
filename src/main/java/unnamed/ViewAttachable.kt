/*
 * Adds a holder's view to a container using the view's own layout params or match-width,
 * wrap-height defaults; nothing happens when the view is the container or already has a parent.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal interface ViewAttachable {
    val view: View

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

    fun setVisible(isVisible: Boolean)
}
