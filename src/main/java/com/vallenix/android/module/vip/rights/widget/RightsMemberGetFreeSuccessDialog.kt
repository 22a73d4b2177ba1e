/*
 * Builds a success popup in code: a title, the rights text given through setRightsText, and a
 * button that only dismisses. The text is read when onCreate builds the views, so setRightsText
 * must come first. A later call does not change the text already shown.
 */
package com.vallenix.android.module.vip.rights.widget

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import unnamed.DensityUtils

/**
 * Tells the user that the free member trial was drawn, and which rights it gives.
 */
class RightsMemberGetFreeSuccessDialog(activity: FbActivity, dialogManager: DialogManager) :
    BaseDialog(activity, dialogManager, null) {

    /**
     * Stays empty until set, which leaves the rights line blank.
     */
    private var rightsText: String = ""

    fun setRightsText(text: String) {
        rightsText = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20 dp of padding goes round the content, and the same amount separates the button from
        // the text above it.
        val padding = DensityUtils.dpToPx(20f)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.text = "领取成功"
        title.textSize = 17f
        content.addView(title)
        val rights = TextView(context)
        rights.text = rightsText
        content.addView(rights)
        val ok = TextView(context)
        ok.text = "立即体验"
        ok.setPadding(0, padding, 0, 0)
        ok.setOnClickListener { dismiss() }
        content.addView(ok)
        setContentView(content)
    }
}
