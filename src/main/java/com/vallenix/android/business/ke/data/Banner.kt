/*
 * Holds one banner with title, course id, image and jump path; each field has a default, so
 * missing JSON keys still yield an instance.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonHelper

@JsonClass(generateAdapter = true)
data class Banner(
    // id
    val id: Long = 0,

    // 标题
    val title: String? = null,

    // 课程id
    val courseId: Int = 0,

    // 图片
    val bannerImage: String? = null,

    // 点击跳转路径
    val jumpPath: String? = null
) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)

}
