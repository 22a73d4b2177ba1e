/*
 * Data holder for one nullable url, mapped by a generated Moshi adapter; writeJson serializes it
 * through JsonHelper.
 */
package com.vallenix.android.business.advert.assistant

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ARCode(
        var url: String?
): IJsonable {
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
