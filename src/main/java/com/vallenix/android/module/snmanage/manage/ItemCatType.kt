/*
 * Data for one item tag; catType equal to CUSTOM_CAT marks a custom tag.
 */
package com.vallenix.android.module.snmanage.manage

import androidx.annotation.Keep
import com.vallenix.android.common.data.BaseData
import com.google.gson.annotations.SerializedName

@Keep
class ItemCatType(
    @SerializedName(value = "catId", alternate = ["id"])
    var catId: Long,
    var catType: Int,
    val title: String
) : BaseData() {
    fun isCustomCat(): Boolean {
        return catType == CUSTOM_CAT
    }

    companion object {
        const val CUSTOM_CAT = 2
    }
}
