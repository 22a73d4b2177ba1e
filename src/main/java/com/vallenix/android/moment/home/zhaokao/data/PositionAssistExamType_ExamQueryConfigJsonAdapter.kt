/*
 * Converts PositionAssistExamType.ExamQueryConfig to and from a JSON object with five keys: two
 * integers, a string and two booleans. fromJson keeps each number and flag in a nullable local,
 * where null means the key has not been seen yet. It then creates a fresh ExamQueryConfig and
 * replaces only the defaults of keys that were read. Three adapters serve the five fields:
 * intAdapter handles examType and status, booleanAdapter handles showProvince and showYear, and
 * stringAdapter handles name. toJson writes every key in the same order as the options list.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionAssistExamType_ExamQueryConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PositionAssistExamType.ExamQueryConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("examType", "name",
            "showProvince", "showYear", "status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "examType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showProvince")

    public override fun fromJson(reader: JsonReader): PositionAssistExamType.ExamQueryConfig {
        var examType: Int? = null
        // Starts as the empty string rather than null and is assigned unconditionally below, so an
        // object without a name key ends with name set to "" and not the class default.
        var name: String = ""
        var showProvince: Boolean? = null
        var showYear: Boolean? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unless this key already gave a value earlier in the same
                    // object, in which case the earlier value stays. For example,
                    // {"examType":3,"examType":null} yields 3, while {"examType":null} throws.
                    examType = intAdapter.fromJson(reader) ?:
                            if (examType == null) {
                                throw Util.unexpectedNull("examType",
                                        "examType", reader)
                            } else {
                                examType
                            }
                }
                1 -> {
                    // a null name keeps the previous value
                    name = stringAdapter.fromJson(reader) ?: name
                }
                2 -> {
                    // The booleans follow the same rule as examType: a first JSON null throws,
                    // while a repeated null keeps the earlier flag.
                    showProvince = booleanAdapter.fromJson(reader) ?:
                            if (showProvince == null) {
                                throw Util.unexpectedNull("showProvince",
                                        "showProvince", reader)
                            } else {
                                showProvince
                            }
                }
                3 -> {
                    showYear = booleanAdapter.fromJson(reader) ?:
                            if (showYear == null) {
                                throw Util.unexpectedNull("showYear",
                                        "showYear", reader)
                            } else {
                                showYear
                            }
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?:
                            if (status == null) {
                                throw Util.unexpectedNull("status",
                                        "status", reader)
                            } else {
                                status
                            }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PositionAssistExamType.ExamQueryConfig().apply {
            // Each ?: falls back to the freshly constructed object's own value, so a key missing
            // from the JSON leaves that default in place.
            this.examType = examType ?: this.examType
            this.name = name
            this.showProvince = showProvince ?: this.showProvince
            this.showYear = showYear ?: this.showYear
            this.status = status ?: this.status
        }
    }

    public override fun toJson(writer: JsonWriter, value: PositionAssistExamType.ExamQueryConfig?) {
        // A null config is refused with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("examType")
        intAdapter.toJson(writer, value.examType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("showProvince")
        booleanAdapter.toJson(writer, value.showProvince)
        writer.name("showYear")
        booleanAdapter.toJson(writer, value.showYear)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 60 matches the output: 21 for the prefix and opening parenthesis, 38 for the
     * qualified type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PositionAssistExamType.ExamQueryConfig").append(')')
    }
}
