/*
 * Moshi-mapped record of a qrcode ARCode, picture url, button text, link and add tip; only qrcode
 * has a default, null, and writeJson serializes through JsonHelper.
 */
package com.vallenix.android.business.advert.assistant

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssistantTeacher(
        var qrcode: ARCode? = null,
        val picUrl: String?,
        val buttonText: String?,
        var link: String?,
        val addTip: String?
): IJsonable {
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
