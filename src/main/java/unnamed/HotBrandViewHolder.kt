/*
 * Holds a grid of hot brands with four columns. Its init block creates a BrandAdapter around the
 * click listener, attaches it to hotList and adds a spacing decoration. bindBrands then hands each
 * new brand list to that one adapter.
 */
package unnamed

import android.view.ViewGroup

import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.module.snmanage.databinding.SnManageBrandSelectHotListBinding

internal class HotBrandViewHolder(
    parent: ViewGroup,
    brandClickListener: (Brand) -> Boolean,
) :
    ViewHolderBase<SnManageBrandSelectHotListBinding>(
        parent,
        SnManageBrandSelectHotListBinding::class.java
    ) {
    private val brandClickListener: (Brand) -> Boolean
    private val adapter: BrandAdapter
    val spanCount = 4

    init {
        adapter = BrandAdapter(brandClickListener)
        this.brandClickListener = brandClickListener

        binding.hotList.adapter = adapter
        // The 15 dp value is converted to pixels once and passed as both spacing arguments.
        val spacing = DensityUtils.dp2px(15)
        binding.hotList.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                spacing
            )
        )
    }

    fun bindBrands(brandList: ArrayList<Brand>) {
        adapter.setDataList(brandList)
    }
}
