/*
 * Maps PositionAssistRequest to and from a JSON object with fourteen keys, where the resumeInfo
 * key carries the resumeRequest property. fromJson accepts the keys in any order. Nullable strings
 * and the map are stored with a companion Set flag. examId, len, searchAdjust, sortType and start
 * are held in boxed locals, where null means not yet read. Once the object ends, fromJson creates
 * a new PositionAssistRequest and copies in only what was read, so absent keys keep the defaults
 * of 0, false or null. toJson writes all fourteen keys in alphabetical order.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionAssistRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PositionAssistRequest>() {
    /**
     * Alphabetical order gives the indices the when branches in fromJson match on, from 0 for city
     * through 13 for unLimitBlackList. Renaming or adding a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "county",
            "examId", "fuzzyMatchText", "institutionRegion", "len", "province",
            "recruitScope", "resumeInfo", "searchAdjust", "serviceCategory", "sortType",
            "start", "unLimitBlackList")
    /**
     * One string adapter is shared by all eight String properties. The third argument is the
     * property name reported if Moshi cannot build the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "city")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "examId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "len")
    /**
     * Values typed Any go through Moshi's general object adapter, so a nested number in resumeInfo
     * is read back as a Double and a nested object as a map.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "resumeRequest")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "searchAdjust")

    public override fun fromJson(reader: JsonReader): PositionAssistRequest {
        var citySet: Boolean = false
        var city: String? = null
        var countySet: Boolean = false
        var county: String? = null
        var examId: Long? = null
        var fuzzyMatchTextSet: Boolean = false
        var fuzzyMatchText: String? = null
        var institutionRegionSet: Boolean = false
        var institutionRegion: String? = null
        var len: Int? = null
        var provinceSet: Boolean = false
        var province: String? = null
        var recruitScopeSet: Boolean = false
        var recruitScope: String? = null
        var resumeRequestSet: Boolean = false
        var resumeRequestMutable: Map<String, Any>? = null
        var searchAdjust: Boolean? = null
        var serviceCategorySet: Boolean = false
        var serviceCategory: String? = null
        var sortType: Int? = null
        var start: Int? = null
        var unLimitBlackListSet: Boolean = false
        var unLimitBlackList: String? = null
        // beginObject throws if the next token is not an object, so a top-level array or null
        // fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is recorded too. {"city":null} sets citySet and writes null
                    // over the default, while a missing city key leaves the flag false and the
                    // default untouched.
                    city = stringAdapter.fromJson(reader)
                    citySet = true
                }
                1 -> {
                    county = stringAdapter.fromJson(reader)
                    countySet = true
                }
                2 -> {
                    // Boxed fields accept a JSON null only after an earlier non-null value for the
                    // same key. {"examId":7,"examId":null} keeps 7, but {"examId":null} alone
                    // throws unexpectedNull.
                    examId = longAdapter.fromJson(reader) ?:
                            if (examId == null) {
                                throw Util.unexpectedNull("examId",
                                        "examId", reader)
                            } else {
                                examId
                            }
                }
                3 -> {
                    fuzzyMatchText = stringAdapter.fromJson(reader)
                    fuzzyMatchTextSet = true
                }
                4 -> {
                    institutionRegion = stringAdapter.fromJson(reader)
                    institutionRegionSet = true
                }
                5 -> {
                    len = intAdapter.fromJson(reader) ?:
                            if (len == null) {
                                throw Util.unexpectedNull("len",
                                        "len", reader)
                            } else {
                                len
                            }
                }
                6 -> {
                    province = stringAdapter.fromJson(reader)
                    provinceSet = true
                }
                7 -> {
                    recruitScope = stringAdapter.fromJson(reader)
                    recruitScopeSet = true
                }
                8 -> {
                    // The map is stored exactly as parsed, and a JSON null here sets resumeRequest
                    // to null.
                    resumeRequestMutable = mapAdapter.fromJson(reader)
                    resumeRequestSet = true
                }
                9 -> {
                    searchAdjust = booleanAdapter.fromJson(reader) ?:
                            if (searchAdjust == null) {
                                throw Util.unexpectedNull("searchAdjust",
                                        "searchAdjust", reader)
                            } else {
                                searchAdjust
                            }
                }
                10 -> {
                    serviceCategory = stringAdapter.fromJson(reader)
                    serviceCategorySet = true
                }
                11 -> {
                    sortType = intAdapter.fromJson(reader) ?:
                            if (sortType == null) {
                                throw Util.unexpectedNull("sortType",
                                        "sortType", reader)
                            } else {
                                sortType
                            }
                }
                12 -> {
                    start = intAdapter.fromJson(reader) ?:
                            if (start == null) {
                                throw Util.unexpectedNull("start",
                                        "start", reader)
                            } else {
                                start
                            }
                }
                13 -> {
                    unLimitBlackList = stringAdapter.fromJson(reader)
                    unLimitBlackListSet = true
                }
                -1 -> {
                    // Unrecognized keys are skipped together with their values, however deeply
                    // nested, so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PositionAssistRequest().apply {
            if (citySet) {
                this.city = city
            }
            if (countySet) {
                this.county = county
            }
            // Each elvis keeps the new object's own default when the key never appeared. For
            // example, a body without sortType leaves sortType at 0.
            this.examId = examId ?: this.examId
            if (fuzzyMatchTextSet) {
                this.fuzzyMatchText = fuzzyMatchText
            }
            if (institutionRegionSet) {
                this.institutionRegion = institutionRegion
            }
            this.len = len ?: this.len
            if (provinceSet) {
                this.province = province
            }
            if (recruitScopeSet) {
                this.recruitScope = recruitScope
            }
            if (resumeRequestSet) {
                this.resumeRequest = resumeRequestMutable
            }
            this.searchAdjust = searchAdjust ?: this.searchAdjust
            if (serviceCategorySet) {
                this.serviceCategory = serviceCategory
            }
            this.sortType = sortType ?: this.sortType
            this.start = start ?: this.start
            if (unLimitBlackListSet) {
                this.unLimitBlackList = unLimitBlackList
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: PositionAssistRequest?) {
        // A null request is refused with an exception rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("county")
        stringAdapter.toJson(writer, value.county)
        writer.name("examId")
        longAdapter.toJson(writer, value.examId)
        writer.name("fuzzyMatchText")
        stringAdapter.toJson(writer, value.fuzzyMatchText)
        writer.name("institutionRegion")
        stringAdapter.toJson(writer, value.institutionRegion)
        writer.name("len")
        intAdapter.toJson(writer, value.len)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("recruitScope")
        stringAdapter.toJson(writer, value.recruitScope)
        // resumeRequest is written under the key resumeInfo, the same name fromJson reads at index
        // 8, so a written request reads back into the same property.
        writer.name("resumeInfo")
        mapAdapter.toJson(writer, value.resumeRequest)
        writer.name("searchAdjust")
        booleanAdapter.toJson(writer, value.searchAdjust)
        writer.name("serviceCategory")
        stringAdapter.toJson(writer, value.serviceCategory)
        writer.name("sortType")
        intAdapter.toJson(writer, value.sortType)
        writer.name("start")
        intAdapter.toJson(writer, value.start)
        writer.name("unLimitBlackList")
        stringAdapter.toJson(writer, value.unLimitBlackList)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact result length: 21 characters of prefix, 21 of type name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PositionAssistRequest").append(')')
    }
}
