package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.vip.pay.BaseViewHolder

/**
 * A list of rows of several kinds, some of which show items to pick one of: a tap on such a row
 * selects its item (and only it), redraws the list and tells the listener.
 */
abstract class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onProductSelectedListener: ValueCallback2<ListItem>? = null

    /** The items that rows pick from. */
    abstract fun getSelectableItems(): List<ListItem>

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder?

    fun setOnProductSelectedListener(listener: ValueCallback2<ListItem>) {
        onProductSelectedListener = listener
    }

    fun getSelectedItem(): ListItem? = getSelectableItems().firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemViewHolder(parent, viewType)
            ?: throw IllegalArgumentException("no row of view type $viewType")
        if (holder is BaseViewHolder) {
            holder.itemView.setOnClickListener {
                val item = holder.getBoundItem()
                if (item != null && item.isEnable) {
                    select(item)
                }
            }
        }
        return holder
    }

    fun select(item: ListItem) {
        for (each in getSelectableItems()) {
            each.isSelected = each === item
        }
        notifyDataSetChanged()
        onProductSelectedListener?.accept(item)
    }
}
