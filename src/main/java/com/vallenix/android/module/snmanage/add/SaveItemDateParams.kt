/*
 * Carries a start time, a period and an optional end time defaulting to 0.
 */
package com.vallenix.android.module.snmanage.add

import com.vallenix.android.common.data.BaseData

class SaveItemDateParams(
        val startDateTime: Long,
        unit: String,
        val qualityPeriod: Int,
        val qualityEndDateTime: Long = 0
) : BaseData() {

    /**
     * "天" (day) maps to 1, "月" (month) to 5, and any other unit label to 10.
     */
    val type = when (unit) {
        "天" -> 1
        "月" -> 5
        else -> 10
    }
}
