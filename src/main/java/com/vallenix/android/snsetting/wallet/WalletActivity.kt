/*
 * Restyles the inherited wallet screen: the title bar gets no divider and a transparent
 * background, and an icon is placed to the right of the scholarship detail text.
 */
package com.vallenix.android.snsetting.wallet

import android.graphics.Color
import android.os.Bundle

import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snsetting.R

import unnamed.DimenUtils
import unnamed.StatusBarUtils

@Route(value = ["/wallet/home"], priority = 1)
class WalletActivity : com.vallenix.android.setting.wallet.WalletActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setup(window)
        this.titleBar.setDividerVisible(false)
        this.titleBar.setBackgroundColor(Color.TRANSPARENT)
        scholarshipDetail.compoundDrawablePadding = DimenUtils.dp2px(7)
        val pinkDrawable = this.getDrawable(R.drawable.snsetting_scholarship_detail_icon)
        pinkDrawable?.let {
            // setCompoundDrawables does not size the drawable, so its bounds are set to its
            // minimum size first; a null drawable skips this block.
            pinkDrawable.setBounds(0, 0, pinkDrawable.minimumWidth, pinkDrawable.minimumHeight)
            scholarshipDetail.setCompoundDrawables(null, null, pinkDrawable, null)
        }
    }
}
