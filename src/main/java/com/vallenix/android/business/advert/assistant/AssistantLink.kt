/*
 * Data holder for one nullable link, mapped by a generated Moshi adapter; writeJson serializes it
 * through JsonHelper.
 */
package com.vallenix.android.business.advert.assistant

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssistantLink(
        var link: String?
): IJsonable {
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
