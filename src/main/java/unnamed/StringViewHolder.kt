package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-text row of StringListAdapter; a tap hands (position, 0) to the listener.
 */
class StringViewHolder(parent: ViewGroup, listener: ((Int, Int) -> Boolean)?) :
    RecyclerView.ViewHolder(TextView(parent.context)) {

    init {
        itemView.setOnClickListener { listener?.invoke(bindingAdapterPosition, 0) }
    }

    fun bind(text: String, selectedIndex: Int) {
        (itemView as TextView).text = text
        itemView.isSelected = bindingAdapterPosition == selectedIndex
    }
}
