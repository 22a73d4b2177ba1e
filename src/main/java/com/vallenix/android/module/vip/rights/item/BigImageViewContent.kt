/*
 * Shows a rights entry as one large image that opens the entry's jump path when tapped.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.bumptech.glide.Glide
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsBigImageBinding
import com.vallenix.android.module.vip.rights.data.Rights

import unnamed.Analytics
import unnamed.Router

class BigImageViewContent : BaseView {

    private lateinit var binding: VipRightsBigImageBinding

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        // Adds the inflated layout as a child of this view and keeps the binding for bindRights.
        binding = VipRightsBigImageBinding.inflate(inflater, this, true)
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        // Glide is tied to the image view, so the load follows that view's lifecycle.
        Glide.with(binding.b)
            .load(rights.getContentData(Rights.BigImage::class.java).imageUrl)
            .into(binding.b)
        // Replaces any earlier click handler, so after a rebind a tap uses only the latest rights.
        binding.b.setOnClickListener {
            // The analytics event is logged before navigation, on every tap.
            Analytics.trackEvent(10012929L)
            // Navigates with this view's context to the path carried by the rights entry.
            Router.getInstance().open(context, rights.jumpPath)
        }
    }
}
