/*
 * Adjusts the inherited About screen: it hides the head and extra items and restyles the first
 * item so the list starts with a rounded top.
 */
package com.vallenix.android.snsetting.abort

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snsetting.R

import unnamed.DimenUtils

@Route(value = ["/about"], priority = 1)
class AboutActivity : com.vallenix.android.setting.about.AboutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headItem.setVisibility(View.GONE)

        binding.firstItem.setBackgroundResource(R.drawable.profile_me_item_round_top)
        val params = binding.firstItem
            .getLayoutParams() as? LinearLayout.LayoutParams
        // A null from the cast, for other layout param types, leaves the margins untouched;
        // otherwise only top and bottom change, to 10dp and 0.
        params?.setMargins(
            params.leftMargin, DimenUtils.dp2px(10),
            params.rightMargin, 0
        )

        binding.extraItem.setVisibility(View.GONE)
    }
}
