/*
 * Shows the titles of a right's coupon templates as a list, one inflated item per coupon. The list
 * is set at construction and replaced whole by updateData, which redraws every row.
 */
package com.vallenix.android.module.vip.rights.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.pay.data.CouponTemplate
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.rights.data.Rights

/** The coupons that a member right hands out, in a row. */
class CouponAdapter(coupons: Rights.Coupons?, private var memberTypeName: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null coupons holder, or a null list inside it, becomes an empty list, so the row shows
     * nothing.
     */
    private var items: List<CouponTemplate> = coupons?.coupons ?: emptyList()

    fun updateData(coupons: Rights.Coupons?, memberTypeName: String?) {
        items = coupons?.coupons ?: emptyList()
        this.memberTypeName = memberTypeName
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vip_rights_coupon_item, parent, false)
        ) {}

    /**
     * The item layout's root must be a TextView, since this cast treats the whole item view as the
     * coupon title.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
    }
}
