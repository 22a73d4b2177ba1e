package com.vallenix.android.exercise.timer

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys. subType and questionId have no defaults and must be passed.
 */
@JsonClass(generateAdapter = true)
data class TikuUserStudyEventPayload(

    /**
     * 学习时长，单位：毫秒
     */
    var studyTime: Long = 0,

    /**
     * 开始时间，毫秒时间戳
     */
    var startTime: Long = 0,

    /**
     * 学习子类型：0页面总
     * 1全卷
     * 2逐题
     * 3背题
     * 4排行
     * 5答案
     * 6估分
     * 7解析
     * 8知识点
     * 9技巧
     * 10知识点讲解
     * 11技巧讲解
     */
    var subType: Int,

    var tikuPrefix: String? = null,

    var questionId: Long,
)
