package unnamed

import android.view.ViewGroup

class SelectableViewHolder(parent: ViewGroup) : ItemViewHolder(parent) {
    /**
     * The only difference from ItemViewHolder: always reports selectable.
     */
    override fun isSelectable(): Boolean {
        return true
    }

}
