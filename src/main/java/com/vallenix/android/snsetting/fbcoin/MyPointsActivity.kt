/*
 * Customizes the inherited points screen: it shows a Q&A icon on the right of the title bar and
 * opens PointsQaHelper when that icon is tapped.
 */
package com.vallenix.android.snsetting.fbcoin

import android.os.Bundle

import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snsetting.R

import unnamed.PointsQaHelper

@Route(value = ["/my/points"], priority = 1)
class MyPointsActivity : com.vallenix.android.setting.wallet.fbcoin.MyPointsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.rightImageView.setImageResource(R.drawable.sn_points_qa)
        // Only onRightClick is overridden, so other bar clicks keep BarClickListener's own
        // behavior.
        titleBar.setBarClickListener(object : TitleBar.BarClickListener() {
            override fun onRightClick() {
                PointsQaHelper.open(this@MyPointsActivity)
            }
        })
    }
}
