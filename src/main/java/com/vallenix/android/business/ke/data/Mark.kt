/*
 * Holds one mark on an episode: episode and business ids, type codes, page number and relative
 * time, plus optional text and image references, and serializes itself to JSON through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class Mark(
    var id: Long = 0,
    var episodeId: Long = 0L,
    var bizType: Int = 0,
    var bizId: Long = 0L,
    var markType: Int = 0,
    var pageNum: Int = 0,
    var relativeTime: Long = 0L,

    var mark: String? = null,
    var imageResourceId: String? = null,
    var imageUrl: String? = null,
) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)

    companion object {
        //重点标记
        const val TYPE_KEY = 1
        //题目标记
        const val TYPE_QUESTION = 2
        //自定义标记
        const val TYPE_CUSTOM = 3
    }
}
