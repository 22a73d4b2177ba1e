package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of strings. The whole list is redrawn whenever items is replaced. Each holder gets
 * the action listener when it is created and the selected index when it is bound.
 */
class StringListAdapter : RecyclerView.Adapter<StringViewHolder>() {
    var items: List<String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var itemActionListener: ((Int, Int) -> Boolean)? = null
    /**
     * Changing this does not notify the adapter, so holders pick it up only on their next bind.
     */
    var selectedIndex = -1

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        // getItemCount returns 0 while items is null, so binding only happens once a list is set.
        holder.bind(items!![position], selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        return StringViewHolder(parent, itemActionListener)
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

}
