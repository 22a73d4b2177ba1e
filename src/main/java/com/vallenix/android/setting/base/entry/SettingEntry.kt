/*
 * Holds two popup flags, both false by default. Moshi generates its adapter, and writeJson
 * serializes the entry through JsonHelper.
 */
package com.vallenix.android.setting.base.entry

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class SettingEntry(
    val layerPopupConfig: Boolean = false,

    val windowPopupConfig: Boolean = false
) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)
}
