/*
 * Builds its content in code rather than from a layout: a vertical LinearLayout padded by 20 dp on
 * every side. It holds the failure message and, below it, the retry label, spaced by the same 20
 * dp. A tap on the label closes the dialog and then runs the retry the caller passed in.
 */
package com.vallenix.android.module.vip.membercenter

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import unnamed.DensityUtils

/**
 * Tells the user that drawing the free member trial failed, and offers to try again.
 */
class MemberGetFreeFailedDialog(
    activity: FbActivity,
    dialogManager: DialogManager,
    private val retry: Runnable,
) : BaseDialog(activity, dialogManager, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = DensityUtils.dpToPx(20f)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val message = TextView(context)
        message.text = "领取失败，请重试"
        content.addView(message)
        val again = TextView(context)
        again.text = "重新领取"
        again.setPadding(0, padding, 0, 0)
        again.setOnClickListener {
            // The dialog is dismissed before retry runs, so it is already closing when the
            // caller's retry starts.
            dismiss()
            retry.run()
        }
        content.addView(again)
        setContentView(content)
    }
}
