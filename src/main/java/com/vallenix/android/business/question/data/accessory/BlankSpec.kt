/*
 * Describes one blank: an integer fill type and optional candidate strings.
 */
package com.vallenix.android.business.question.data.accessory

import com.vallenix.android.common.data.BaseData

data class BlankSpec(
    var fillType: Int = 0,
    var candidates: List<String>? = null
): BaseData()
