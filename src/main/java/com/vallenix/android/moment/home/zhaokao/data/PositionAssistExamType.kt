/*
 * Holds an optional entry banner, optional slide banners and the exam query configs. Each config
 * carries an exam type, a name, province and year display flags and a status, and both classes
 * serialize themselves through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.moment.home.feed.data.RecommendBanner
import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionAssistExamType : IJsonable {
    var entryBanner: RecommendBanner? = null
    /**
     * Declared lateinit, so it must be assigned before it is read or written.
     */
    lateinit var examQueryConfigs: List<ExamQueryConfig>
    var slideBanners: List<RecommendBanner>? = null

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }

    @JsonClass(generateAdapter = true)
    class ExamQueryConfig : IJsonable {
        var examType = 0
        lateinit var name: String
        var showProvince = false
        var showYear = false
        var status = 0

        override fun writeJson(): String {
            return JsonHelper.toJson(this)
        }
    }
}
