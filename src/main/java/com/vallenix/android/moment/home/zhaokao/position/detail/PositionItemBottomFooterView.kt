/*
 * Footer view that inflates its layout into itself in initView and then shows a caller-supplied
 * string through setFooterText.
 */
package com.vallenix.android.moment.home.zhaokao.position.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.databinding.MomentPositionItemBottomFooterBinding

class PositionItemBottomFooterView : FbLinearLayout {

    lateinit var binding: MomentPositionItemBottomFooterBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        binding = MomentPositionItemBottomFooterBinding.inflate(inflater, this, true)
    }

    fun setFooterText(text: String?) {
        // TextView shows a null text as empty, so passing null clears the footer.
        binding.footerText.setText(text)
    }
}
