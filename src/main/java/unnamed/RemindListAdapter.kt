/*
 * Binds each RemindDay to a check box, taking its text from remind and its state from selected.
 * The box has already toggled when its click listener runs, so isChecked is the state the tap asks
 * for. The click reports that state and the row's position to the listener set through
 * setOnSelectionChanged. The adapter never writes back to the items.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.snmanage.databinding.SnManageRemindListItemBinding
import com.vallenix.android.module.snmanage.remind.RemindDay

/**
 * The reminder days, one check box each. A tap reports the row and the state it asks for; the
 * page decides the selection and refreshes the rows.
 */
class RemindListAdapter(private val items: Array<RemindDay>) : RecyclerView.Adapter<RemindListAdapter.Holder>() {
    private var onSelectionChanged: ((Int, Boolean) -> Unit)? = null

    class Holder(val binding: SnManageRemindListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnSelectionChanged(listener: (Int, Boolean) -> Unit) {
        onSelectionChanged = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SnManageRemindListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.checkbox.text = item.remind
        holder.binding.checkbox.isChecked = item.selected
        // The listener is set on every bind and reads the position at click time, because a
        // recycled holder may now show another row. NO_POSITION, seen while the list is changing,
        // is dropped.
        holder.binding.checkbox.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onSelectionChanged?.invoke(pos, holder.binding.checkbox.isChecked)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
