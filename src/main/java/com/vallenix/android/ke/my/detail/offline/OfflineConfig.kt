/*
 * Models offline class settings for leave, seat selection and feedback as nested JSON types, each
 * marked for Moshi code generation. The three sections are nullable and default to null, so a
 * payload that lacks one leaves it null, while offlineClassId falls back to 0. The isEnable getter
 * names make Java callers read each flag as isEnable().
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineConfig(
    /**
     * 线下班 Id
     */
    val offlineClassId: Long = 0,
    /**
     * 请假配置
     */
    val leaveConfig: LeaveConfig? = null,
    /**
     * 选座配置
     */
    val seatConfig: SeatConfig? = null,
    /**
     * 反馈配置
     */
    val feedbackConfig: FeedbackConfig? = null,
) : IJsonable {
    @JsonClass(generateAdapter = true)
    data class LeaveConfig(
        /**
         * 是否开通请假
         */
        @get:JvmName("isEnable")
        val enable: Boolean = false,
    ) : IJsonable

    @JsonClass(generateAdapter = true)
    data class SeatConfig(
        /**
         * 是否开通选座
         */
        @get:JvmName("isEnable")
        val enable: Boolean = false,
        /**
         * 选座开始时间
         */
        val openTime: Long = 0,
        /**
         * 选座结束时间
         */
        val closeTime: Long = 0,
        /**
         * 已选的座位信息
         */
        val selectedSeat: SelectedSeat? = null,
    ) : IJsonable

    @JsonClass(generateAdapter = true)
    class SelectedSeat(
        /**
         * 选择的座位 Id
         */
        val id: Int = 0,
        /**
         * 座位号
         */
        val seatId: Int = 0,
    ) : IJsonable

    /**
     * Unlike the other flags, enable here has no default, so Kotlin callers must always pass it.
     */
    @JsonClass(generateAdapter = true)
    class FeedbackConfig(
        /**
         * 是否开通反馈
         */
        @get:JvmName("isEnable")
        val enable: Boolean,
    ) : IJsonable
}
