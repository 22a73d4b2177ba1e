package com.vallenix.android.module.vip.rights

import android.content.Context
import android.text.TextUtils
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.MemberRights
import com.vallenix.android.module.vip.rights.data.Rights
import unnamed.Router

/**
 * Where a member right leads (its jump path, opened through the router) and the way to buy a
 * member type (the member pay screen).
 */
object RightsUtils {

    /** Opens the right's own page; a right without a jump path opens nothing. */
    @JvmStatic
    fun navigate(context: Context, rights: Rights, userMemberState: UserMemberState) {
        if (!TextUtils.isEmpty(rights.jumpPath)) {
            Router.getInstance().open(context, rights.jumpPath)
        }
    }

    /** Groups the digits by thousands: 12800 with ',' gives "12,800". */
    @JvmStatic
    fun formatCount(count: Int, separator: Char): String {
        val digits = Math.abs(count).toString()
        val out = StringBuilder()
        for (i in digits.indices) {
            if (i > 0 && (digits.length - i) % 3 == 0) {
                out.append(separator)
            }
            out.append(digits[i])
        }
        return (if (count < 0) "-" else "") + out
    }

    /** Opens the pay screen of the member type whose rights show, noting where the user came from. */
    @JvmStatic
    fun openPurchase(context: Context, rights: MemberRights, from: String?) {
        val url = "/member/pay?memberType=" + rights.memberConfig.memberType
        Router.getInstance().open(context, if (from.isNullOrEmpty()) url else "$url&fb_source=$from")
    }

    /** Opens the pay screen of a member type. */
    @JvmStatic
    fun launchPay(context: Context, memberType: Int, memberTitle: String?) {
        Router.getInstance().open(context, "/member/pay?memberType=$memberType")
    }
}
