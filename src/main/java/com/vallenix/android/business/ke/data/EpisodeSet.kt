/*
 * An immutable episode-set record whose constructor defaults let Moshi's generated adapter fill in
 * missing fields. The Boolean properties expose is-prefixed JVM getter names, and IJsonable
 * serialization is delegated to JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

/**
 * 类似"专栏"的概念，包含多节课程。
 */
@JsonClass(generateAdapter = true)
data class EpisodeSet(
    /**
     * 专属主键id
     */
    val id: Long = 0,

    /**
     * 名称
     */
    val title: String? = null,

    /**
     * 副标题
     */
    val subTitle: String? = null,

    @get:JvmName("isCurrentTime")
    val currentTime: Boolean = false,

    /**
     * 包含课程数量
     */
    val episodeCount: Int = 0,

    /**
     * 是否启用标签
     */
    @get:JvmName("isEnabledTag")
    val enabledTag: Boolean = false,

    /**
     * 创建时间
     */
    val createdTime: Long = 0L,

    /**
     * 最后一次添加课程时间
     */
    val lastAddEpisodeTime: Long = 0L,

    /**
     * 是否开启继续上次学习
     */
    @get:JvmName("isEnableLatestPlayableEpisode")
    val enableLatestPlayableEpisode: Boolean = false

): IJsonable {
    /**
     * The whole instance is serialized by JsonHelper.toJson, so the output depends on how that
     * helper is configured.
     */
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
