/*
 * An immutable radio video row that Moshi reads and writes through RadioVideoItemBeanJsonAdapter,
 * found via @JsonClass.
 */
package com.vallenix.android.module.vip.radio.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RadioVideoItemBean(
    val id: Long,
    val status: Int,
    val beginTime: Long,
    val endTime: Long,
    val teacherName: String,
    val teacherAvatar: String,
    val name: String
)
