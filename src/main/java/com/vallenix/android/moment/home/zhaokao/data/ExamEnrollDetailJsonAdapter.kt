/*
 * Reads and writes ExamEnrollDetail as a JSON object with Moshi. fromJson walks the object once,
 * matching each name against the options table to pick a per-field adapter and keeping values in
 * locals, then builds the object after endObject; toJson emits the fields in the same order.
 * basicInfos and sortTypeList are the only required keys, while other missing or null values fall
 * back to 0 or null. Adapters are shared across fields of the same type.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ExamEnrollDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ExamEnrollDetail>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; unPopularCount is the JSON name for unPopularPositionCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "basicInfos",
            "competitionDesc", "enrollSummary", "maxEmployNumInSummary", "maxEnrollNumInSummary",
            "maxPositionNumInSummary", "popularDepartmentList", "popularPositionList", "sortTypeList",
            "title", "unPopularCount", "unPopularPositionList", "updateTime")

    /**
     * Long adapter, also used for updateTime.
     */
    private val articleIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "articleId")

    private val basicInfosAdapter: JsonAdapter<List<ExamEnrollBlockInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
                  ExamEnrollBlockInfo::class.java), emptySet(), "basicInfos")

    /**
     * String adapter, also used for title.
     */
    private val competitionDescAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "competitionDesc")

    private val enrollSummaryAdapter: JsonAdapter<List<EnrollSummary>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                  EnrollSummary::class.java), emptySet(), "enrollSummary")

    /**
     * Int adapter shared by maxEmployNumInSummary, maxEnrollNumInSummary, maxPositionNumInSummary
     * and unPopularCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "maxEmployNumInSummary")

    private val popularDepartmentListAdapter: JsonAdapter<List<EnrollDeptInfo>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, EnrollDeptInfo::class.java),
          emptySet(), "popularDepartmentList")

    /**
     * Shared by popularPositionList and unPopularPositionList, which have the same element type.
     */
    private val positionInfoListAdapter: JsonAdapter<List<EnrollPositionInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                  EnrollPositionInfo::class.java), emptySet(), "popularPositionList")

    private val sortTypeListAdapter: JsonAdapter<List<EnrollSortType>> = moshi.adapter(Types.newParameterizedType(List::class.java, EnrollSortType::class.java), emptySet(), "sortTypeList")

    override fun toString(): String = "GeneratedJsonAdapter(ExamEnrollDetail)"

    /**
     * Unlisted keys are skipped, and a repeated key overwrites the earlier value, except that a
     * null list for basicInfos or sortTypeList keeps the earlier one. Absent keys leave the
     * defaults set below. Example: {"articleId":5,"x":1,"basicInfos":[],"sortTypeList":[]} gives
     * articleId 5 and skips the unknown x. It yields empty lists, all counts 0 and every nullable
     * field null.
     */
    override fun fromJson(reader: JsonReader): ExamEnrollDetail {
        // Primitive fields start at 0 and stay there when their key is missing.
        var articleId = 0L
        var basicInfos: List<ExamEnrollBlockInfo>? = null
        var competitionDesc: String? = null
        var enrollSummary: List<EnrollSummary>? = null
        var maxEmployNumInSummary = 0
        var maxEnrollNumInSummary = 0
        var maxPositionNumInSummary = 0
        var popularDepartmentList: List<EnrollDeptInfo>? = null
        var popularPositionList: List<EnrollPositionInfo>? = null
        var sortTypeList: List<EnrollSortType>? = null
        var title: String? = null
        var unPopularPositionCount = 0
        var unPopularPositionList: List<EnrollPositionInfo>? = null
        var updateTime = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not in it.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the adapter gives null, continue skips the assignment and the field keeps its
                // previous value.
                0 -> articleId = this.articleIdAdapter.fromJson(reader) ?: continue
                // A null value keeps an earlier read list and only fails when none was read yet
                1 -> basicInfos = this.basicInfosAdapter.fromJson(reader) ?: basicInfos ?:
                    throw Util.unexpectedNull("basicInfos", "basicInfos", reader)
                // Nullable fields take the adapter result directly, so an explicit JSON null
                // clears an earlier value.
                2 -> competitionDesc = this.competitionDescAdapter.fromJson(reader)
                3 -> enrollSummary = this.enrollSummaryAdapter.fromJson(reader)
                4 -> maxEmployNumInSummary = this.intAdapter.fromJson(reader) ?: continue
                5 -> maxEnrollNumInSummary = this.intAdapter.fromJson(reader) ?: continue
                6 -> maxPositionNumInSummary = this.intAdapter.fromJson(reader) ?: continue
                7 -> popularDepartmentList = this.popularDepartmentListAdapter.fromJson(reader)
                8 -> popularPositionList = this.positionInfoListAdapter.fromJson(reader)
                9 -> sortTypeList = this.sortTypeListAdapter.fromJson(reader) ?: sortTypeList ?:
                        throw Util.unexpectedNull("sortTypeList", "sortTypeList", reader)
                10 -> title = this.competitionDescAdapter.fromJson(reader)
                11 -> unPopularPositionCount = this.intAdapter.fromJson(reader) ?: continue
                12 -> unPopularPositionList = this.positionInfoListAdapter.fromJson(reader)
                13 -> updateTime = this.articleIdAdapter.fromJson(reader) ?: continue
            }
        }
        // endObject runs before the required checks, so a missing required key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // basicInfos and sortTypeList are non-null constructor parameters, so a key that never
        // appeared throws missingProperty here.
        return ExamEnrollDetail(
            articleId,
            basicInfos ?: throw Util.missingProperty("basicInfos", "basicInfos", reader),
            competitionDesc,
            enrollSummary,
            maxEmployNumInSummary,
            maxEnrollNumInSummary,
            maxPositionNumInSummary,
            popularDepartmentList,
            popularPositionList,
            sortTypeList ?: throw Util.missingProperty("sortTypeList", "sortTypeList", reader),
            title,
            unPopularPositionCount,
            unPopularPositionList,
            updateTime
        )
    }

    override fun toJson(writer: JsonWriter, value: ExamEnrollDetail?) {
        // Nulls are rejected here; callers that need them must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All fourteen keys are written, nullable ones included, in the same order as options.
        writer.beginObject()
        writer.name("articleId")
        articleIdAdapter.toJson(writer, value.articleId)
        writer.name("basicInfos")
        basicInfosAdapter.toJson(writer, value.basicInfos)
        writer.name("competitionDesc")
        competitionDescAdapter.toJson(writer, value.competitionDesc)
        writer.name("enrollSummary")
        enrollSummaryAdapter.toJson(writer, value.enrollSummary)
        writer.name("maxEmployNumInSummary")
        intAdapter.toJson(writer, value.maxEmployNumInSummary)
        writer.name("maxEnrollNumInSummary")
        intAdapter.toJson(writer, value.maxEnrollNumInSummary)
        writer.name("maxPositionNumInSummary")
        intAdapter.toJson(writer, value.maxPositionNumInSummary)
        writer.name("popularDepartmentList")
        popularDepartmentListAdapter.toJson(writer, value.popularDepartmentList)
        writer.name("popularPositionList")
        positionInfoListAdapter.toJson(writer, value.popularPositionList)
        writer.name("sortTypeList")
        sortTypeListAdapter.toJson(writer, value.sortTypeList)
        writer.name("title")
        competitionDescAdapter.toJson(writer, value.title)
        // Written under unPopularCount so that fromJson reads it back at index 11.
        writer.name("unPopularCount")
        intAdapter.toJson(writer, value.unPopularPositionCount)
        writer.name("unPopularPositionList")
        positionInfoListAdapter.toJson(writer, value.unPopularPositionList)
        writer.name("updateTime")
        articleIdAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }
}
