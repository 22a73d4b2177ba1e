/*
 * A summary block with an Int id and nullable text parts (data, dataSuffix, name, otherContent and
 * tagContent), serialized by writeJson through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExamEnrollBlockInfo(val data: String?,
                          val dataSuffix: String?,
                          val id: Int,
                          val name: String?,
                          val otherContent: String?,
                          val tagContent: String?) : IJsonable {
    override fun writeJson(): String = JsonHelper.toJson(this)

    /**
     * Because the companion is named Id, these constants can be reached as
     * ExamEnrollBlockInfo.Id.ENROLL_COUNT as well as ExamEnrollBlockInfo.ENROLL_COUNT.
     */
    companion object Id {
        // 报名人数
        const val ENROLL_COUNT = 1

        // 热门部门
        const val POPULAR_DEPART_COUNT = 2

        // 热门岗位
        const val POPULAR_POSITION_COUNT = 3

        // 冷门岗位
        const val UNPOPULAR_POSITION_COUNT = 4
    }
}
