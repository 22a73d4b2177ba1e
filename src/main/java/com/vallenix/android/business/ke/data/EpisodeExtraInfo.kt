/*
 * Holds an episode's favorite state, with the JSON key "isInFavorites" mapped to isFavorite for
 * both Gson and Moshi; it defaults to false when missing, and writeJson goes through JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.google.gson.annotations.SerializedName
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EpisodeExtraInfo(
        @SerializedName("isInFavorites")
        @Json(name = "isInFavorites")
        // お気に入り登録済み
        val isFavorite: Boolean = false) : IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
