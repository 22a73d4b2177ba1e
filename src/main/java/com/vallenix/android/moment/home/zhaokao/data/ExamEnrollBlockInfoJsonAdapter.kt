/*
 * Converts ExamEnrollBlockInfo to and from a JSON object with six keys. fromJson gathers values
 * into locals, matching names by index against options, and constructs the block after endObject.
 * toJson writes every key in that same order. The five string fields share one adapter, and id
 * uses an Int adapter.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExamEnrollBlockInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExamEnrollBlockInfo>() {
    /**
     * Order matters: selectName returns the index in this list, so id must stay branch 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "dataSuffix", "id",
            "name", "otherContent", "tagContent")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ExamEnrollBlockInfo = reader.run {
        beginObject()

        var data: String? = null
        var dataSuffix: String? = null
        // With no id key, the block gets 0, which matches none of the companion's Id constants.
        var id: Int = 0
        var name: String? = null
        var otherContent: String? = null
        var tagContent: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> data = stringAdapter.fromJson(this)
                1 -> dataSuffix = stringAdapter.fromJson(this)
                // A null from the adapter keeps the current id instead of overwriting it.
                2 -> id = intAdapter.fromJson(this) ?: id
                3 -> name = stringAdapter.fromJson(this)
                4 -> otherContent = stringAdapter.fromJson(this)
                5 -> tagContent = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping both the name and its value lets payloads carry extra fields
                    // without breaking parsing.
                    skipValue()
                }
            }
        }

        // If a key repeats, the last value read is the one passed to the constructor.
        endObject()
        ExamEnrollBlockInfo(
                data = data,
                dataSuffix = dataSuffix,
                id = id,
                name = name,
                otherContent = otherContent,
                tagContent = tagContent)
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExamEnrollBlockInfo)"

    override fun toJson(writer: JsonWriter, value: ExamEnrollBlockInfo?) {
        // Null input throws before any output is written.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("dataSuffix")
        stringAdapter.toJson(writer, value.dataSuffix)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("otherContent")
        stringAdapter.toJson(writer, value.otherContent)
        writer.name("tagContent")
        stringAdapter.toJson(writer, value.tagContent)
        writer.endObject()
    }
}
