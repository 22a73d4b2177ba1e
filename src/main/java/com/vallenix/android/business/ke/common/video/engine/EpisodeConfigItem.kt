/*
 * Carries one episode type with its optional MediaConfig, read through Moshi's generated adapter,
 * and writes itself back to JSON via JsonHelper for IJsonable callers.
 */
package com.vallenix.android.business.ke.common.video.engine

import com.vallenix.android.network.IJsonable
import com.vallenix.android.truman.engine.MediaConfig
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class EpisodeConfigItem(
    val episodeType: Int = 0,
    val aspect_w: MediaConfig? = null
): IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }

}
