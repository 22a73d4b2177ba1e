/*
 * Holds one content item: an optional Episode, business, course and content identifiers,
 * contentTitle and jumpUrl, all defaulting to null or zero; writeJson returns JsonHelper.toJson of
 * it.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
open class ContentEpisode(
    val kePrefix: String? = null,
    val episode: Episode? = null,
    val bizType: Int = 0,
    val bizId: Long = 0,
    val courseId: Int = 0,
    val contentType: Int = 0,
    val contentId: Int = 0,
    val contentTitle: String? = null,
    val jumpUrl: String? = null
) : IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
