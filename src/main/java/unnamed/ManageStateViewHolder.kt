/*
 * Shows one UserItemsStat row with icon, name and count, styled as selected or not, and reports
 * taps to the listener along with the row's position. bindStat must run before taps do anything,
 * because it stores the stat that the click handler passes on.
 */
package unnamed

import android.graphics.Color
import android.view.ViewGroup
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageStateListItemBinding
import com.vallenix.android.module.snmanage.manage.UserItemsStat

class ManageStateViewHolder(
    parent: ViewGroup,
    val listener: (Int, UserItemsStat) -> Unit
) : ViewHolderBase<SnManageItemManageStateListItemBinding>(
    parent, SnManageItemManageStateListItemBinding::class.java
) {

    private var selectedStat: UserItemsStat? = null

    init {
        // A tap before any bind is ignored. layoutPosition is read at tap time, so it reflects the
        // current layout.
        itemView.setOnClickListener {
            selectedStat?.also {
                listener.invoke(layoutPosition, it)
            }
        }
    }

    fun bindStat(stat: UserItemsStat, isSelected: Boolean) {
        selectedStat = stat
        binding.apply {
            icon.setImageResource(stat.iconRes)
            name.text = stat.statusName
            count.text = stat.count.toString()
            // Both branches set the background and both text colours, so a recycled holder never
            // keeps the other state's styling.
            if (isSelected) {
                root.setBackgroundResource(R.drawable.sn_manage_item_state_selected_bg)
                name.setTextColor(itemView.resources.getColor(R.color.fb_white))
                count.setTextColor(itemView.resources.getColor(R.color.fb_white))
            } else {
                root.setBackgroundColor(Color.TRANSPARENT)
                name.setTextColor(itemView.resources.getColor(R.color.textColorPrimary))
                // The ARGB literal is outside Int's range, so it is a Long and needs toInt().
                count.setTextColor(0xFF4B4B52.toInt())
            }
        }
    }
}
