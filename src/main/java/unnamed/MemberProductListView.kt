/*
 * Shows membership products as a three-column RecyclerView grid. ProductAdapter flattens groups
 * into positions: a title row for each group, one cell for each product, and one trailing
 * description row. attachTo builds the RecyclerView around the single shared adapter, and
 * updateProductGroups feeds the adapter. Before the adapter is refilled, updateProductGroups
 * preselects a product if none is selected. A selection, whether preselected or chosen by the
 * user, reaches payViewModel.setOrderPrice, so the order price follows the chosen product.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.pay.huabei.HuabeiPayView
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.module.vip.pay.MemberProductInfo
import com.vallenix.android.module.vip.pay.BaseViewHolder

/**
 * 会员商品列表视图
 */
class MemberProductListView(
    val lifecycleOwner: LifecycleOwner,
    val payViewModel: HuabeiPayView,
) {
    class ProductAdapter : BaseItemAdapter() {
        /**
         * The span lookup and item decoration in attachTo compare against the literals 1, 2 and 3,
         * so these values must not change on their own.
         */
        companion object {
            private const val VIEW_TYPE_GROUP_TITLE =   1
            private const val VIEW_TYPE_PRODUCT =       2
            private const val VIEW_TYPE_DESC =          3
        }

        /**
         * Yields every product of every group in display order, leaving out titles and the
         * description.
         */
        override fun getSelectableItems(): List<ListItem> {
            val list = ArrayList<ListItem>()
            for (group in productGroups) {
                for (productInfo in group.memberContents) {
                    list.add(productInfo)
                }
            }
            return list
        }

        /**
         * Kept for isRowEnd and getSelectableItems, which walk groups rather than the flattened
         * maps.
         */
        private val productGroups = mutableListOf<MemberProductGroupInfo>()

        /**
         * Adapter position mapped to view type; its size is the item count, while itemData holds
         * the group or product for each position and has no entry for the description.
         */
        private val itemViewTypes = mutableMapOf<Int, Int>()
        private val itemData = mutableMapOf<Int, Any>()

        /**
         * With groups A (2 products) and B (1 product), positions come out as 0 title A, 1 and 2
         * products, 3 title B, 4 product and 5 description. An empty list still yields one item,
         * the description at 0. Both maps are cleared first so entries from a longer earlier list
         * do not linger.
         */
        fun setGroups(memberProductGroupInfoList: List<MemberProductGroupInfo>) {
            productGroups.clear()
            productGroups.addAll(memberProductGroupInfoList)

            itemViewTypes.clear()
            itemData.clear()

            // 分隔模块  标题
            var index = 0
            for (group in memberProductGroupInfoList) {
                itemViewTypes[index] = VIEW_TYPE_GROUP_TITLE
                itemData[index] = group
                ++index

                for (i in group.memberContents.indices) {
                    itemViewTypes[index] = VIEW_TYPE_PRODUCT
                    itemData[index] = group.memberContents[i]
                    ++index
                }
            }

            // 分隔模块  描述
            itemViewTypes[index] = VIEW_TYPE_DESC
        }

        // Whether the product at this position is the last one in its row of three
        fun isRowEnd(position: Int): Boolean {
            // posAdder counts positions used so far; each group first adds one for its title, so
            // position minus posAdder is the product's offset within its group. With one group of
            // 5 products at positions 1 to 5, position 3 gives offset 2 (row end), and position 4
            // gives offset 3 (not a row end). Rows restart at each group because titles span the
            // full row.
            var posAdder = 0
            for (group in productGroups) {
                posAdder++
                if (position < posAdder)
                {
                    return false
                }
                if (position - posAdder <= group.memberContents.size)
                {
                    return (position - posAdder) % 3 == 2
                }
                posAdder += group.memberContents.size
            }
            return false
        }

        override fun getItemCount(): Int {
            return itemViewTypes.size
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            return when (viewType) {
                VIEW_TYPE_GROUP_TITLE -> GroupTitleViewHolder(parent)
                VIEW_TYPE_PRODUCT -> ProductViewHolder(parent)
                VIEW_TYPE_DESC -> DescViewHolder(parent)
                else -> null
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Throws NullPointerException for any position setGroups did not fill.
            return itemViewTypes[position]!!
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_GROUP_TITLE -> {
                    // These casts hold because setGroups stores a group under every title position
                    // and a product under every product position.
                    val groupInfo = itemData[position] as MemberProductGroupInfo
                    (holder as GroupTitleViewHolder).bind(groupInfo)
                }

                VIEW_TYPE_PRODUCT -> {
                    val productInfo = itemData[position] as MemberProductInfo
                    (holder as ProductViewHolder).bind(productInfo)
                }

                VIEW_TYPE_DESC -> {
                    // Follows the current selection rather than stored data; with no selected
                    // product the description is empty.
                    val saleDesc = (getSelectedItem() as? MemberProductInfo)?.saleDesc
                    (holder as DescViewHolder).bind(saleDesc)
                }
            }
        }
    }

    class GroupTitleViewHolder(
        parentView: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.vip_pay_product_group_title,
            parentView,
            false
        )
    ) {

        /**
         * The recommendation line is GONE when recommendDesc is empty, so it takes no space under
         * the title.
         */
        fun bind(groupInfo: MemberProductGroupInfo) {
            // 分隔模块  标题
            ViewHelper(itemView)
                .setText(R.id.group_title, groupInfo.title)
                .setText(R.id.group_recommend_desc, groupInfo.recommendDesc)
                .setVisibility(
                    R.id.group_recommend_desc,
                    if (!StringUtils.isEmpty(groupInfo.recommendDesc)) View.VISIBLE else View.GONE
                )
        }

    }

    class ProductViewHolder(
        parentView: ViewGroup
    ) : BaseViewHolder(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.vip_pay_product_item_view,
            parentView,
            false
        )
    ) {
        /**
         * The last product bound here, exposed to BaseViewHolder through getBoundItem.
         */
        var product: MemberProductInfo? = null

        override fun getBoundItem(): ListItem? = product

        fun formatPrice(price: Float): String{
            return NumberFormatter.formatFloat((price).toFloat(), 2)
        }
        fun bind(productInfo: MemberProductInfo) {
            product = productInfo

            // Selection is shown twice, through the item view's selected state and through the
            // select_icon's visibility.
            itemView.isSelected = productInfo.isSelected
            itemView.findViewById<View>(R.id.select_icon)!!.visibility =
                if (productInfo.isSelected) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.title)!!.text = productInfo.title

            val priceTextView = itemView.findViewById<TextView>(R.id.price)!!
            // The struck-through original price appears only when price and payPrice differ by
            // exact float comparison. For example, price 30 and payPrice 25 show both prices.
            if (productInfo.payPrice == productInfo.price) {
                priceTextView.visibility = View.GONE
            } else {
                priceTextView.visibility = View.VISIBLE
                // Assigning flags replaces every paint flag with just strike-through and
                // anti-aliasing.
                priceTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                priceTextView.text = formatPrice(productInfo.price)
            }
            itemView.findViewById<TextView>(R.id.pay_price)!!.text = formatPrice(productInfo.payPrice)

            val recommendTV = itemView.findViewById<TextView>(R.id.recommend_desc)!!
            // Falls back to "推荐" when recommendDesc is empty. When the product is not recommended,
            // INVISIBLE rather than GONE keeps the label's space in the cell.
            if (productInfo.isRecommend) {
                recommendTV.text = if (StringUtils.isEmpty(productInfo.recommendDesc)) "推荐" else productInfo.recommendDesc
                recommendTV.visibility = View.VISIBLE
            } else {
                recommendTV.visibility = View.INVISIBLE
            }
        }

    }

    class DescViewHolder(
        parentView: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.vip_pay_product_desc_view,
            parentView,
            false
        )
    ) {
        /**
         * Empty text collapses the row to a 0x0 size and GONE, so no blank row remains. Otherwise
         * it spans the full width. The cast requires the inflated layout's root to be a TextView.
         */
        fun bind(s: String?) {
            if (StringUtils.isEmpty(s)) {
                itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                itemView.visibility = View.GONE
            } else {
                (itemView as TextView).text = s
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                itemView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This one instance is shared by the grid callbacks in attachTo and by updateProductGroups.
     */
    val adapter = ProductAdapter()

    init {
        // The cast holds because getSelectableItems yields only products.
        adapter.setOnProductSelectedListener { item ->
            item as MemberProductInfo
            payViewModel.setOrderPrice(SetOrderPriceRequest(item))
        }
    }

    companion object


    fun updateProductGroups(memberProductGroupInfoList: List<MemberProductGroupInfo>) {
        // The flag is set and both loops are left at the first selected product found.
        var existSelected = false
        for (group in memberProductGroupInfoList) {
            for (info in group.memberContents) {
                if (info.isSelected) {
                    existSelected = true
                    break
                }
            }
            if (existSelected) {
                break
            }
        }

        // A selection already in the list is left as is, and setOrderPrice is not called for it
        // here.
        if (!existSelected && memberProductGroupInfoList.isNotEmpty()) {
            var firstRecommendInfo: MemberProductInfo? = null
            // Picks the first recommended product of the first recommended group that has one. For
            // groups [G0: p0, p1] and [G1 recommended: q0, q1 recommended], this picks q1. If q1
            // were not recommended, the fallback below picks p0.
            for (group in memberProductGroupInfoList) {
                if (group.isRecommend && group.memberContents != null && group.memberContents.isNotEmpty()) {
                    for (info in group.memberContents) {
                        if (info.isRecommend && firstRecommendInfo == null) {
                            firstRecommendInfo = info
                            break
                        }
                    }
                }
            }
            if (firstRecommendInfo == null) {
                // Stays null when the first group's memberContents is null or empty, and then
                // nothing is preselected.
                firstRecommendInfo = memberProductGroupInfoList[0].memberContents?.firstOrNull()
            }

            // The flag is set on the caller's object before setGroups, so the bound cell shows it
            // as selected.
            if (firstRecommendInfo != null) {
                firstRecommendInfo.isSelected = true
                payViewModel.setOrderPrice(SetOrderPriceRequest(firstRecommendInfo))
            }
        }

        adapter.setGroups(memberProductGroupInfoList)
        // The whole list is rebound, since positions can shift between updates.
        adapter.notifyDataSetChanged()
    }

    fun attachTo(
       context: Context,
       viewGroup: ViewGroup
    ): MemberProductListView {
        // Each call clears the container and adds a new RecyclerView bound to the same adapter. It
        // returns this for chaining.
        viewGroup.removeAllViews()

        val mRecyclerView = RecyclerView(context)
        ScreenUtils.addView(viewGroup, mRecyclerView)
        // Padding is 15dp on the left and right and 25dp at the bottom, with none on top.
        mRecyclerView.setPadding(DimenUtils.dpToPx(15), 0, DimenUtils.dpToPx(15), DimenUtils.dpToPx(25))
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Products take one of three columns; titles and the description span the full row
            override fun getSpanSize(position: Int): Int {
                // The literal 2 must match VIEW_TYPE_PRODUCT.
                return if (adapter.getItemViewType(position) == 2) 1 else 3
            }
        })
        mRecyclerView.layoutManager = gridLayoutManager

        // Titles get 25dp above them and the description gets none. Products get 15dp above and a
        // 10dp right gap, except on the third cell of a row.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The view-type lookup below relies on this position being one that setGroups
                // filled.
                val position = parent.getChildAdapterPosition(view)
                when (adapter.getItemViewType(position)) {
                    1 -> {
                        outRect.top = DimenUtils.dpToPx(25)
                    }

                    2 -> {
                        outRect.top = DimenUtils.dpToPx(15)
                        if (!adapter.isRowEnd(position)) {
                            outRect.right = DimenUtils.dpToPx(10)
                        }
                    }

                    3 -> {
                        outRect.top = 0
                    }

                    else -> {}
                }
            }
        })

        mRecyclerView.setAdapter(adapter)
        return this
    }
}
