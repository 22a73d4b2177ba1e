/*
 * Holds one function view, its index, and its visibility and right margin for landscape and
 * portrait.
 */
package unnamed

import android.view.View

class FunctionViewItem(
    val index: Int,
    val funcView: View,
    val isLandscapeVisible: Boolean,
    val isPortraitVisible: Boolean,
    val landscapeRightMargin: Int,
    val portraitRightMargin: Int,
) {
    companion object
}
