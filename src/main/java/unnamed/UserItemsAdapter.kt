/*
 * RecyclerView adapter over a nullable list of UserItemsStat with one selected position. Each
 * holder receives the shared click listener and whether its row is the selected one.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.snmanage.manage.UserItemsStat

class UserItemsAdapter(private val listener: (index: Int, stat: UserItemsStat) -> Unit) :
    RecyclerView.Adapter<ManageStateViewHolder>() {

    var items: List<UserItemsStat>? = null
        set(value) {
            field = value
            // Replacing the list refreshes every row.
            notifyDataSetChanged()
        }

    var selectedPosition: Int = 0
        set(value) {
            val old = field
            field = value
            // Redraws only the old and the new row. Changing the selection from 2 to 5 notifies
            // rows 2 and 5.
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    override fun onBindViewHolder(holder: ManageStateViewHolder, position: Int) {
        // Binding only happens when getItemCount is above 0, which requires items to be non-null.
        val items = items!!
        holder.bindStat(items[position], position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageStateViewHolder {
        return ManageStateViewHolder(parent, listener)
    }

    override fun getItemCount(): Int {
       // A null list shows zero rows.
       return items?.size ?: 0
    }
}
