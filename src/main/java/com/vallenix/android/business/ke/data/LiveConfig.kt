/*
 * Holds live settings parsed by Moshi, with a default for each property; the companion constants
 * name the known values of the Int type fields.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveConfig(
    val episodeId: Long = 0L,
    @get:JvmName("isSupportMultiGroup") val supportMultiGroup: Boolean = false,
    val videoDisplayType: Int = 0,
    val exerciseBizType: Int = 0,
    val avForwardType: Int = 0
) : IJsonable {

    companion object {
        const val VIDEO_EXERCISE_BIZ_TYPE_KE_TANG = 1  //课堂题目交互
        const val VIDEO_EXERCISE_BIZ_TYPE_STB = 2

        const val VIDEO_DISPLAY_TYPE_DEFAULT = 0    //课程默认的直播间样式
        const val VIDEO_DISPLAY_TYPE_BIG = 1        //大视频样式

        const val AV_FORWARD_TYPE_DIS_AUDIO = 1
        const val AV_FORWARD_TYPE_TEACHER_MULTI_CHANNEL = 2 // 老师音频多通道
    }

    /**
     * True for any positive exerciseBizType, such as KE_TANG (1) or STB (2); the default 0 and any
     * negative value give false.
     */
    fun isSupportExercise() = exerciseBizType > 0
}
