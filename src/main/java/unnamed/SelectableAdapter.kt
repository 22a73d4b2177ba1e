package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.vip.pay.SelectableViewHolder

/**
 * A list whose rows pick one item: a tap on a row selects its item (and only it), redraws the list
 * and tells the listener.
 */
abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onSelectListener: ValueCallback2<SelectableItem>? = null

    /** The items that rows pick from, in row order. */
    abstract fun createSelectableData(): MutableList<SelectableItem>

    abstract fun onCreateSelectableViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun convertSelectableData(items: List<SelectableItem>): MutableList<SelectableItem> = ArrayList(items)

    fun setOnSelectListener(listener: ValueCallback2<SelectableItem>) {
        onSelectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = onCreateSelectableViewHolder(parent, viewType)
        if (holder is SelectableViewHolder) {
            holder.itemView.setOnClickListener {
                val item = holder.getSelectableItem()
                if (item.isEnable) {
                    select(item)
                }
            }
        }
        return holder
    }

    fun select(item: SelectableItem) {
        for (each in createSelectableData()) {
            each.isSelected = each.equals(item)
        }
        notifyDataSetChanged()
        onSelectListener?.accept(item)
    }
}
