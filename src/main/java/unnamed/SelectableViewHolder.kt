package unnamed

import android.view.ViewGroup

class SelectableViewHolder(parent: ViewGroup) : VideoAnalysisViewHolder(parent) {
    /**
     * The only difference from VideoAnalysisViewHolder: always reports locked.
     */
    override val isAnalysisLocked: Boolean
        get() = true

}
