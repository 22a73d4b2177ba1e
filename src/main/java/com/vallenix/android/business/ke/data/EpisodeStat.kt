/*
 * Holds an episode's rating statistics: a rater count, two averages, one count per star level and
 * an update time. Every property defaults to zero, so the generated adapter leaves zero for any
 * missing key.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

/**
 * 课程评价统计
 *
 */
@JsonClass(generateAdapter = true)
data class EpisodeStat(
        val episodeId: Long = 0,

        /**
         * 评分总人数
         */
        var scoreCount: Int = 0,
        /**
         * 好坏评价平均分
         */
        val avgScore: Float = 0F,
        /**
         * 五星评价平均分
         */
        var fiveGradeAvgScore: Float = 0F,
        var oneStarCount: Int = 0,
        var twoStarCount: Int = 0,
        var threeStarCount: Int = 0,
        var fourStarCount: Int = 0,
        var fiveStarCount: Int = 0,

        val updateTime: Long = 0) : IJsonable {

    /**
     * The JSON text is whatever JsonHelper.toJson returns for this instance.
     */
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
