/*
 * Builds a renewal prompt in code. bindData stores the days left and the member type to renew.
 * onCreate reads those values into a message and a renew button; the button closes the dialog and
 * opens the pay route. bindData must therefore run before the dialog is created.
 */
package com.vallenix.android.module.vip.rights.widget

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.app.ui.dialog.DialogManager
import unnamed.DensityUtils
import unnamed.Router

/**
 * Tells a member that the membership runs out soon and offers to renew it on the member pay
 * screen.
 */
class RightsMemberExpiredDialog(
    private val activity: FbActivity,
    dialogManager: DialogManager,
    private val fbSource: String?,
) : BaseDialog(activity, dialogManager, null) {

    private var memberSaleCenterId = 0
    private var expiringDay = 0
    private var memberType = 0

    /**
     * When memberType is not in expiringMemberTypes, the list must hold at least one type, since
     * the fallback reads its first entry. Example: with types [3, 5], memberType 5 renews 5, and
     * memberType 4 renews 3.
     */
    fun bindData(memberSaleCenterId: Int, expiringDay: Int, expiringMemberTypes: List<Int>, memberType: Int) {
        this.memberSaleCenterId = memberSaleCenterId
        this.expiringDay = expiringDay
        // The type on screen is renewed when it is among the expiring ones, else the first of them.
        this.memberType = if (expiringMemberTypes.contains(memberType)) memberType else expiringMemberTypes[0]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = DensityUtils.dpToPx(20f)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val message = TextView(context)
        message.text = String.format("你的会员将在%d天后到期，续费后权益不中断", expiringDay)
        content.addView(message)
        val renew = TextView(context)
        renew.text = "立即续费"
        renew.gravity = Gravity.CENTER
        renew.setPadding(0, padding, 0, 0)
        renew.setOnClickListener {
            dismiss()
            // A null source still adds fb_source, with an empty value. RightsUtils.openPurchase
            // instead leaves the parameter out.
            Router.getInstance().open(activity, "/member/pay?memberType=$memberType&fb_source=${fbSource ?: ""}")
        }
        content.addView(renew)
        setContentView(content)
    }
}
