/*
 * Groups ContentEpisode entries under a startTime; both fields are mutable and default to zero and
 * null. writeJson returns JsonHelper.toJson of it.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class ContentEpisodePeriod(
    var startTime: Long = 0L,
    var episodes: List<ContentEpisode>? = null
) : IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
