/*
 * Holds one item-status count with its display name and picks a drawable for its status code.
 */
package com.vallenix.android.module.snmanage.manage

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.module.snmanage.R

class UserItemsStat(
    val count: Int,
    val status: Int,
    val statusName: String
) : BaseData() {

    /**
     * Set once at construction, so status -5 gives the almost-expired icon, while ALL (0) or any
     * unlisted code falls to the all-items icon.
     */
    val iconRes: Int = when (status) {
        STATE_UNOPEN -> {
            R.drawable.sn_manage_item_state_unopen_ic
        }
        STATE_OPENED -> {
            R.drawable.sn_manage_item_state_open_ic
        }
        STATE_RUN_OUT_OF -> {
            R.drawable.sn_manage_item_state_run_out_of_ic
        }
        STATE_ALOMOST_EXPIRED -> {
            R.drawable.sn_manage_item_state_almost_expired_ic
        }
        STATE_OUT_OF_DATE -> {
            R.drawable.sn_manage_item_state_out_of_date_ic
        }
        else -> {
            R.drawable.sn_manage_item_state_all_ic
        }
    }

    companion object {
        //所有
        val ALL = 0

        val STATE_UNOPEN = 1

        //开封使用中
        val STATE_OPENED = 5

        val STATE_RUN_OUT_OF = 10

        /**
         * Negative codes mark expiry states and positive codes mark usage states.
         */
        val STATE_ALOMOST_EXPIRED = -5

        //已过期
        val STATE_OUT_OF_DATE = -10
    }
}
