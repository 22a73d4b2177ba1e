/*
 * Reads and writes ExamTag with Moshi. fromJson scans the keys by index against the options table
 * and skips unknown ones, then fills absent or null fields with defaults. toJson writes id, then
 * name.
 */
package com.vallenix.android.business.moment.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExamTagJsonAdapter(moshi: Moshi) : JsonAdapter<ExamTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ExamTag {
        reader.beginObject()

        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its value, so the reader sits
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // Null or absent values fall back to defaults after the loop, so {"name":"x"}
                // yields ExamTag(0, "x").
                0 -> id = idAdapter.fromJson(reader) ?: id
                1 -> name = nameAdapter.fromJson(reader) ?: name
            }
        }
        reader.endObject()
        return ExamTag(
            id = id ?: 0,
            name = name ?: ""
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExamTag)"

    override fun toJson(writer: JsonWriter, value_: ExamTag?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
