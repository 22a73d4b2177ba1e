/*
 * VideoAnalysisViewHolder variant whose analysis is always reported as locked.
 */
package unnamed

import android.view.ViewGroup

class HiddenQuestionViewHolder(
    parent: ViewGroup,
) : VideoAnalysisViewHolder(parent) {
    override val isAnalysisLocked: Boolean
        get() = true
}
