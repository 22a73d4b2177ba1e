/*
 * Binds one group of membership products: its recommend text, a product list, the selected
 * product's sale description, the buy label and the purchase click. bindGroup picks a default
 * product, then creates ProductAdapter on the first bind or swaps its list on later binds. A
 * selection coming from the adapter updates selectProduct and scrolls to that item. The
 * selectProduct field links the selection callbacks to onPurchaseClick, which passes it to
 * VipRightsPayDialog.
 */
package unnamed

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.PayHelper
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipProductItemViewBinding
import com.vallenix.android.module.vip.databinding.VipProductViewBinding
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.module.vip.pay.MemberProductInfo
import com.vallenix.android.module.vip.pay.SelectableViewHolder
import com.vallenix.android.module.vip.rights.data.MemberRights
import com.vallenix.android.module.vip.rights.item.header.ItemSpacingDecoration
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ProductGroupViewHolder(parent: ViewGroup) : ViewHolderBase<VipProductViewBinding>(parent, VipProductViewBinding::class.java) {

    /**
     * Stays null until the first non-empty bind. After that, the same adapter is reused when the
     * holder is rebound.
     */
    private var adapter: ProductAdapter? = null

    /**
     * Assigned in bindGroup by selectDefaultProduct before the purchase click listener is
     * installed.
     */
    private lateinit var selectProduct: MemberProductInfo

    init {
        // Ties the buy container's flash animation to window attachment, so it does not keep
        // running while the view is detached.
        binding.buyContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.buyContainer.startFlashAnimation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.buyContainer.stopFlashAnimation()
            }
        })
    }

    /**
     * Used for the default pick; unlike selectGroupItem, it does not scroll the list.
     */
    private fun selectProduct(productInfo: MemberProductInfo) {
        showSaleDesc(productInfo.saleDesc)
        selectProduct = productInfo
    }

    private fun selectGroupItem(productGroupInfo: MemberProductGroupInfo, selectableItem: SelectableItem) {
        // The cast assumes the adapter reports MemberProductInfo items; any other SelectableItem
        // throws ClassCastException.
        val productInfo = selectableItem as MemberProductInfo
        showSaleDesc(productInfo.saleDesc)

        selectProduct = productInfo

        // Scrolls to the item's index in the group's memberContents list.
        binding.content.scrollToPosition(productGroupInfo.memberContents.indexOf(selectableItem))
    }

    fun bindGroup(productGroupInfo: MemberProductGroupInfo, memberRights: MemberRights, source: String?) {

        // Returning here leaves the views as they were, and it also protects the memberContents[0]
        // read in selectDefaultProduct.
        if (CollectionUtils.isEmpty(productGroupInfo.memberContents)) {
            return
        }

        binding.groupRecommendDesc.text = productGroupInfo.recommendDesc
        if (TextUtils.isEmpty(productGroupInfo.recommendDesc)) {
            binding.groupRecommendDesc.visibility = View.GONE
        } else {
            binding.groupRecommendDesc.visibility = View.VISIBLE
        }

        // Runs before the adapter is built or refreshed, so any isSelected flag set here is
        // already in place when rows bind.
        selectDefaultProduct(productGroupInfo.memberContents) {
            selectProduct(it)
        }

        if (adapter == null) {
            adapter = ProductAdapter(productGroupInfo.memberContents)
                adapter!!.setOnSelectListener{selectGroupItem(productGroupInfo, it)}
                binding.content.setAdapter(adapter)
                // The decoration is added only together with the new adapter, so repeated binds do
                // not stack extra left insets.
                binding.content.addItemDecoration(ItemSpacingDecoration())
        } else {
            adapter!!.setProducts(productGroupInfo.memberContents)
        }

        // Past members get the renewal label; everyone else gets the open label.
        binding.buyContainer.getBuyButton().text = if (memberRights.userMember.isHasBeenMember) "立即续费" else "立即开通"
        // Reset on every bind so the click uses the current memberRights and source.
        binding.renewal.setOnClickListener{ onPurchaseClick(memberRights, source, it) }

    }

    @SensorsDataInstrumented
    private fun onPurchaseClick(memberRights: MemberRights, source: String?, view: View) {
        // If the found activity is not an FbActivity, no dialog opens, but the click is still
        // tracked below.
        val activity = ActivityFinder.getActivity(itemView)
        if (activity is FbActivity) {
            val helper = PayHelper(activity)
            // When the tourist check returns true, the dialog is skipped. The click is tracked
            // before this return as well as at the end, so every path records it.
            if (helper.checkTouristForPay()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            VipRightsPayDialog(
                activity, null, selectProduct, memberRights.memberConfig, memberRights.userMember, source).show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun selectDefaultProduct(
        memberContents: List<MemberProductInfo>,
        selectCallback: ValueCallback2<MemberProductInfo>
    ) {
        // The first item already flagged wins. With flags [false, true, true], the second item is
        // chosen.
        for (productInfo in memberContents) {
            if (productInfo.isSelected) {
                selectCallback.accept(productInfo)
                return
            }
        }
        // If no item is flagged, item 0 is marked selected and used. This needs a non-empty list,
        // which bindGroup ensures.
        val selectProduct = memberContents[0]
        selectProduct.isSelected = true
        selectCallback.accept(selectProduct)
    }

    fun showSaleDesc(desc: String?){
        // Hides the description for null or "" and shows it otherwise.
        if (desc == null || desc.isEmpty()){
            binding.productDesc.visibility = View.GONE;
        } else {
            binding.productDesc.text = desc;
            binding.productDesc.visibility = View.VISIBLE;
        }
    }

    private inner class ProductAdapter(data: List<MemberProductInfo>) : SelectableAdapter() {

        fun setProducts(products: List<MemberProductInfo>) {
            this.products = products
        }
        /**
         * Filled from the constructor argument in init and replaced by setProducts. getItemCount
         * and onBindViewHolder both read this list.
         */
        private var products: List<MemberProductInfo>

        init{
            this.products = data
        }

        override fun createSelectableData(): MutableList<SelectableItem> {
            return convertSelectableData(products)
        }

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onCreateSelectableViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ProductViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ProductViewHolder).bindProduct(products[position])
        }

    }

    /**
     * Row holder for one product, inflated from vip_product_item_view.
     */
    class ProductViewHolder(parentView: ViewGroup): SelectableViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.vip_product_item_view, parentView, false)) {

        /**
         * Set by bindProduct; calling getSelectableItem before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var productInfo: MemberProductInfo

        override fun getSelectableItem(): SelectableItem {
            return productInfo
        }

        private fun formatPrice(price: Float):String {
            // Delegates to NumberFormatter.formatFloat with 2 as the second argument.
            return NumberFormatter.formatFloat(price.toFloat(), 2)
        }

        fun bindProduct(product: MemberProductInfo) {
            productInfo = product
            val binding = VipProductItemViewBinding.bind(itemView)
            itemView.isSelected = product.isSelected
            binding.title.text = product.title

            // The list price is shown, struck through, only when it differs exactly from payPrice.
            // For example, price 30 with payPrice 25 shows a crossed-out 30 next to 25.
            if (product.payPrice == product.price) {
                binding.price.visibility = View.GONE
            } else {
                binding.price.visibility = View.VISIBLE
                // Assigning flags replaces all paint flags with just strike-through and
                // anti-aliasing.
                binding.price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                binding.price.text = formatPrice(product.price)
            }
            binding.payPrice.text = formatPrice(product.payPrice)

            if (product.isRecommend) {
                // Falls back to a fixed default label when the product's recommendDesc is empty.
                val recommendDesc = if (StringUtils.isEmpty(product.recommendDesc)) "推荐" else product.recommendDesc
                binding.recommendDesc.text = recommendDesc
                binding.recommendGroup.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // badge keep the same layout.
                binding.recommendGroup.visibility = View.INVISIBLE
            }
        }
    }

}
