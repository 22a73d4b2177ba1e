/*
 * Holds a page span whose start and end numbers both default to zero; writeJson returns
 * JsonHelper.toJson of the instance.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class BookRange(
    var startPageNum: Int = 0,
    var endPageNum: Int = 0,
): IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
