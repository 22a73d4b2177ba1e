/*
 * Enrollment numbers tied to an articleId: enrollNum, positionNum, a nullable title and a Long
 * updateTime, turned into JSON by writeJson through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExamEnroll(val articleId: Long,
                 val enrollNum: Int,
                 val positionNum: Int,
                 val title: String?,
                 val updateTime: Long) : IJsonable {

    override fun writeJson(): String = JsonHelper.toJson(this)
}
