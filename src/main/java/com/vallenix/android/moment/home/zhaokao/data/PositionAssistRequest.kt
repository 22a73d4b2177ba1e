/*
 * Holds the parameters of a position query as mutable properties that default to 0, false or null.
 * @JsonClass lets Moshi serialize it through PositionAssistRequestJsonAdapter.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionAssistRequest {
    var examId: Long = 0

    var province: String? = null
    var city: String? = null
    var county: String? = null

    var institutionRegion: String? = null

    var recruitScope: String? = null

    var searchAdjust = false
    var serviceCategory: String? = null

    var sortType = 0

    var fuzzyMatchText: String? = null

    var unLimitBlackList: String? = null

    /**
     * Both Gson and Moshi use the JSON key resumeInfo for this property, not resumeRequest.
     */
    @SerializedName("resumeInfo")
    @Json(name = "resumeInfo")
    var resumeRequest: Map<String, Any>? = null

    var start = 0
    var len = 0
}
