/*
 * Holds five note-request values in an immutable data class that Moshi maps through the generated
 * adapter lookup and that turns itself into a JSON string through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class OssUserEpisodeNoteParams(
        val kePrefix: String, // 	ke前缀
        val episodeId: Long, // 	课程id
        val episodeBizType: Int, // 	课程type
        val episodeBizId: Long,
        val urlType: Int):IJsonable {
    override fun writeJson(): String? {
        return JsonHelper.toJson(this)
    }
}
