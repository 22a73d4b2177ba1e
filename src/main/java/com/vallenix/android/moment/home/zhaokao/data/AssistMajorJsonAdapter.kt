/*
 * Reads and writes AssistMajor as a JSON object with Moshi. fromJson walks the object's keys once,
 * keeps each known value in a local variable and skips unknown keys. It then builds a fresh
 * AssistMajor and copies in only the fields that appeared, so missing keys keep the class
 * defaults. toJson writes each field under its key in the same order as the options list.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssistMajorJsonAdapter(
moshi: Moshi
) : JsonAdapter<AssistMajor>() {
    /**
     * selectName returns the position of a key in this list, 0 to 6, or -1 for any other key. The
     * order here must therefore match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryCode", "categoryName",
            "disciplineCode", "disciplineName", "majorCode", "majorLevel", "majorName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "categoryCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "majorLevel")

    /**
     * The capacity 33 is the length of the result: 21 for the prefix, 11 for the class name and 1
     * for the closing bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AssistMajor").append(')')
    }

    override fun fromJson(reader: JsonReader): AssistMajor {
        var categoryCode: String? = null
        var categoryName: String? = null
        var disciplineCode: String? = null
        var disciplineName: String? = null
        var majorCode: String? = null
        var majorLevel: Int? = null
        var majorName: String? = null

        // A string key that is present with JSON null still counts as set and assigns null. An
        // absent key leaves the field as the constructor made it.
        var categoryCodeSet: Boolean
        var categoryNameSet: Boolean
        var disciplineCodeSet: Boolean
        var disciplineNameSet: Boolean
        var majorCodeSet: Boolean
        var majorNameSet: Boolean
        categoryCodeSet = false
        categoryNameSet = false
        disciplineCodeSet = false
        disciplineNameSet = false
        majorCodeSet = false
        majorNameSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryCode = this.stringAdapter.fromJson(reader)
                    categoryCodeSet = true
                }

                1 -> {
                    categoryName = this.stringAdapter.fromJson(reader)
                    categoryNameSet = true
                }

                2 -> {
                    disciplineCode = this.stringAdapter.fromJson(reader)
                    disciplineCodeSet = true
                }

                3 -> {
                    disciplineName = this.stringAdapter.fromJson(reader)
                    disciplineNameSet = true
                }

                4 -> {
                    majorCode = this.stringAdapter.fromJson(reader)
                    majorCodeSet = true
                }

                5 -> {
                    // majorLevel is an Int, so a JSON null is tolerated only when an earlier
                    // majorLevel key in the same object already gave a number. Otherwise the first
                    // null throws a JSON data error that names the key.
                    val majorLevelValue = this.intAdapter.fromJson(reader)
                    if (majorLevelValue != null) {
                        majorLevel = majorLevelValue
                    } else {
                        if (majorLevel == null) {
                            throw Util.unexpectedNull("majorLevel", "majorLevel", reader)
                        }
                    }
                }

                6 -> {
                    majorName = this.stringAdapter.fromJson(reader)
                    majorNameSet = true
                }
            }
        }

        reader.endObject()
        return AssistMajor().apply {
            this.categoryCode = if (categoryCodeSet) categoryCode else this.categoryCode
            this.categoryName = if (categoryNameSet) categoryName else this.categoryName
            this.disciplineCode = if (disciplineCodeSet) disciplineCode else this.disciplineCode
            this.disciplineName = if (disciplineNameSet) disciplineName else this.disciplineName
            this.majorCode = if (majorCodeSet) majorCode else this.majorCode
            // A missing majorLevel leaves the default 0. For example, {"majorLevel":3,"x":1}
            // yields level 3, skips x and leaves all strings null.
            this.majorLevel = majorLevel ?: this.majorLevel
            this.majorName = if (majorNameSet) majorName else this.majorName
        }
    }

    override fun toJson(writer: JsonWriter, value: AssistMajor?) {
        // A null value is rejected here; callers that may pass null need the nullSafe wrapper.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("categoryCode")
        stringAdapter.toJson(writer, value.categoryCode)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("disciplineCode")
        stringAdapter.toJson(writer, value.disciplineCode)
        writer.name("disciplineName")
        stringAdapter.toJson(writer, value.disciplineName)
        writer.name("majorCode")
        stringAdapter.toJson(writer, value.majorCode)
        writer.name("majorLevel")
        intAdapter.toJson(writer, value.majorLevel)
        writer.name("majorName")
        stringAdapter.toJson(writer, value.majorName)
        writer.endObject()
    }
}
