/*
 * Shows a rights entry's daily-cram picture and sends taps to a listener set by the host.
 * bindRights attaches whatever listener is held at that moment, so setListener has to come first
 * for the click to work.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsDailyCramBinding
import com.vallenix.android.module.vip.rights.data.Rights

class DailyCramViewContent : BaseView {

    private lateinit var binding: VipRightsDailyCramBinding

    /**
     * Null by default; a bind done while it is still null leaves the picture unclickable.
     */
    private var listener: View.OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsDailyCramBinding.inflate(inflater, this, true)
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        // Only linkPictureResourceUrl from the DailyCram content is used here.
        val linkPictureResourceUrl = rights.getContentData(Rights.DailyCram::class.java).linkPictureResourceUrl
        Glide.with(binding.b).load(linkPictureResourceUrl).into(binding.b)
        // Replaces the handler from any earlier bind with the current listener.
        binding.b.setOnClickListener(listener)
    }

    /**
     * Does not touch the view; the new listener takes effect on the next bindRights.
     */
    fun setListener(onResourceBgClickListener: View.OnClickListener) {
        listener = onResourceBgClickListener
    }
}
