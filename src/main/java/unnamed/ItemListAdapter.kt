package unnamed

import android.view.ViewGroup
import com.vallenix.android.module.snmanage.manage.ItemData

/** The rows of the user's item list; "more" on a row goes to the listener. */
class ItemListAdapter(private val listener: ItemViewHolder.ItemListener) : ListDiffAdapter<ItemData, ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(parent, listener)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }
}
