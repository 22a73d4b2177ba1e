/*
 * Shows a rights entry's coupons as a horizontal strip, with an optional hint above it. The first
 * bind creates the CouponAdapter and attaches it; later binds push new data into the same adapter.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsGalleryBinding
import com.vallenix.android.module.vip.rights.data.Rights

class CouponViewContent : BaseView {

    private lateinit var binding: VipRightsGalleryBinding

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsGalleryBinding.inflate(inflater, this, true)
        // Set once at inflation, so every later bind reuses this horizontal, non-reversed layout.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * Null until the first bindRights, then kept for the life of the view.
     */
    private var adapter : CouponAdapter? = null

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        val hint = rights.hint
        binding.hint.run {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the hint.
            visibility = if (TextUtils.isEmpty(hint)) GONE else VISIBLE
            text = hint
        }
        // Creating the adapter only once keeps the RecyclerView from being reset on each bind.
        if (adapter == null) {
            adapter = CouponAdapter(rights.getContentData(Rights.Coupons::class.java), rights.memberTypeName)
            binding.recyclerView.adapter = adapter
        } else {
            // The coupons and member type name replace the adapter's current data.
            adapter!!.updateData(rights.getContentData(Rights.Coupons::class.java), rights.memberTypeName)
        }
    }
}
