/*
 * Shows one brand in a list row: bind records the brand and fills in its logo and Chinese name,
 * and a tap hands the last bound brand to the click callback before reporting the click to
 * analytics.
 */
package unnamed

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.module.snmanage.databinding.SnManageBrandSelectHotItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BrandViewHolder(parent: ViewGroup, val clickListener: (Brand) -> Boolean) :
    ViewHolderBase<SnManageBrandSelectHotItemBinding>(
        parent,
        SnManageBrandSelectHotItemBinding::class.java
    ) {
    /**
     * Stays null until bind runs; a tap before then calls no callback but is still tracked, and
     * the callback's Boolean result is ignored.
     */
    var selectedBrand: Brand? = null

    init {
        itemView.setOnClickListener { view ->
            selectedBrand?.let {
                clickListener.invoke(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(brand: Brand) {
        selectedBrand = brand
        Glide.with(binding.icon).load(brand.logoPic).into(binding.icon)
        binding.name.text = brand.cnName
    }
}
