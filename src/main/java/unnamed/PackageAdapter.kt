/*
 * Lists numbered package buttons and highlights one selected index. The adapter keeps only a count
 * and the selected position, and each bound row receives its position and whether that position
 * matches. A tap reports the row's layout position to the click function, whose Boolean result is
 * ignored.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.snpay.R
import com.vallenix.android.snpay.databinding.SnpayLogisticsPackItemBinding
import com.vallenix.android.ui.shadow.ShadowButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PackageAdapter(
    private val clickListener: UnaryFunction<in Int, Boolean>
) : RecyclerView.Adapter<PackageAdapter.PackageViewHolder>() {
    class PackageViewHolder(
        parent: ViewGroup,
        private val clickListener: UnaryFunction<in Int, Boolean>
    ) : ViewHolderBase<SnpayLogisticsPackItemBinding>(
        parent, SnpayLogisticsPackItemBinding::class.java
    ) {
        private val button: ShadowButton

        init {
            // The binding's root view must be a ShadowButton, or creating the holder throws
            // ClassCastException.
            button = itemView as ShadowButton
            button.setOnClickListener { v ->
                clickListener.invoke(layoutPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        fun bind(position: Int, selected: Boolean) {
            // Labels are 1-based, so position 0 shows the prefix followed by 1.
            button.text = "包裹${position + 1}"
            val color = button
            // Selected rows get the primary fill with white text; all other rows get the
            // unselected fill with the primary text color.
            color.setFillColor(
                itemView.resources.getColor(
                    if (selected) R.color.colorPrimary else R.color.colorUnselect
                )
            )
            color.setTextColor(
                itemView.resources.getColor(
                    if (selected) R.color.white else R.color.textColorPrimary
                )
            )
        }
    }

    private var itemCount = 0
    private var selectedPosition = 0

    fun setItemCount(value: Int) {
        itemCount = value
        // Only a count is known, with no per-item identity, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemCount

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Only stores the index; rows show the new highlight once they are bound again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(position, position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder = PackageViewHolder(parent, clickListener)
}
