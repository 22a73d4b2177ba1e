/*
 * Holds one exam enrollment detail: basic info blocks, summary rows with their maxima, popular and
 * unpopular position and department lists, sort options, title and timestamps. It turns itself
 * back into JSON through JsonHelper.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import com.google.gson.annotations.SerializedName
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * unPopularPositionCount maps to the JSON key unPopularCount under both the Gson and Moshi
 * annotations, so either mapping reads and writes the same key.
 */
@JsonClass(generateAdapter = true)
class ExamEnrollDetail(
    val articleId: Long,
    val basicInfos: List<ExamEnrollBlockInfo>,
    val competitionDesc: String?,
    val enrollSummary: List<EnrollSummary>?,
    val maxEmployNumInSummary: Int,
    val maxEnrollNumInSummary: Int,
    val maxPositionNumInSummary: Int,
    val popularDepartmentList: List<EnrollDeptInfo>?,
    val popularPositionList: List<EnrollPositionInfo>?,
    val sortTypeList: List<EnrollSortType>,
    val title: String?,
    @SerializedName("unPopularCount")
    @Json(name = "unPopularCount")
    val unPopularPositionCount: Int,
    val unPopularPositionList: List<EnrollPositionInfo>?,
    val updateTime: Long
) : IJsonable {

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
