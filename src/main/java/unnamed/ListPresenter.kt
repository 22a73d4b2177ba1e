package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One item of a list of sections (a solution page's sections): its view type, whether it shows,
 * how its view holder is made, and what runs once the item is started in its list.
 */
open class ListPresenter(val viewType: Int) {
    @JvmField
    var viewHolderCreator: ((ViewGroup) -> RecyclerView.ViewHolder)? = null

    @JvmField
    var deferredInit: ((ListPresenter) -> Unit)? = null

    /** Told when the item shows or hides, as when its data comes in after its list was made. */
    @JvmField
    var changeListener: (() -> Unit)? = null

    private var shown = false

    open fun setVisible(visible: Boolean) {
        shown = visible
        changeListener?.invoke()
    }

    fun isVisible(): Boolean = shown
}
