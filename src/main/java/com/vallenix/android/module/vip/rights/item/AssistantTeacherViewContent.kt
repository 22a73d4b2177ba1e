/*
 * Shows the assistant-teacher image of a rights entry and forwards taps on it to a listener the
 * host supplies. setListener must run before bindRights, because binding copies the listener held
 * at that moment onto the image view.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsAssistantTeacherBinding
import com.vallenix.android.module.vip.rights.data.Rights

class AssistantTeacherViewContent : BaseView {

    private lateinit var binding: VipRightsAssistantTeacherBinding

    /**
     * Stays null until setListener is called; binding with null leaves the image with no click
     * handler.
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
        // Inflated straight into this layout; bindRights before this point would fail on the
        // uninitialized lateinit binding.
        binding = VipRightsAssistantTeacherBinding.inflate(inflater, this, true)
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        // Reads the content as AssistantTeacher; its imageUrl is loaded into view b.
        val assistantTeacher = rights.getContentData(Rights.AssistantTeacher::class.java)
        Glide.with(binding.b)
            .load(assistantTeacher.imageUrl)
            .into(binding.b)
        binding.b.setOnClickListener(listener)
    }

    /**
     * Only stores the listener; a view that is already bound picks it up on the next bindRights
     * call.
     */
    fun setListener(onResourceBgClickListener: View.OnClickListener) {
        listener = onResourceBgClickListener
    }
}
