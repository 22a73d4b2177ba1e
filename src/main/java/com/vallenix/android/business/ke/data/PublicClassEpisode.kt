/*
 * Extends ContentEpisode with a mutable hasReserved flag and a kePrefixName string, passing the
 * nine inherited values up unchanged. Every parameter has a default, and writeJson hands
 * serialization of the whole object to JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
class PublicClassEpisode(
        kePrefix: String? = null,
        episode: Episode? = null,
        bizType: Int = 0,
        bizId: Long = 0,
        courseId: Int = 0,
        contentType: Int = 0,
        contentId: Int = 0,
        contentTitle: String? = null,
        jumpUrl: String? = null,
        var hasReserved: Boolean = false,
        val kePrefixName:String = ""
) : ContentEpisode(kePrefix, episode, bizType, bizId, courseId, contentType, contentId, contentTitle, jumpUrl) {

    fun isHasReserved(): Boolean = hasReserved

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
