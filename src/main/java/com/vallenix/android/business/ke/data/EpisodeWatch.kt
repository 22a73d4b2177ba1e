/*
 * Holds one video's watch record: times watched, latest completion rate, seconds watched and last
 * watch time. Every property is mutable and defaults to zero.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

/**
 * 视频观看记录
 *
 */
@JsonClass(generateAdapter = true)
data class EpisodeWatch(
        /**
         * 是否看过(完成率达到50的)
         */
        var watchedTimes: Int = 0,
        /**
         * 最近观看的一次完成率
         */
        var watchedPercent: Double = 0.toDouble(),
        /**
         * 观看时长, 秒
         */
        var watchedLength: Int = 0,

        var lastWatchedTime: Long = 0) : IJsonable {

    /**
     * Delegates to JsonHelper, just as EpisodeStat does.
     */
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
