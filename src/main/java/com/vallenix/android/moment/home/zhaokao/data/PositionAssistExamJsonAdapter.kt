/*
 * Reads and writes PositionAssistExam as a JSON object with Moshi. It collects examId and name in
 * locals, then creates the object with its no-argument constructor and copies them in.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionAssistExamJsonAdapter(moshi: Moshi) : JsonAdapter<PositionAssistExam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("examId", "name")

    private val examIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "examId")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(PositionAssistExam)"

    override fun fromJson(reader: JsonReader): PositionAssistExam {
        // Nullable so that an absent examId can be told apart from 0 and the class default kept.
        var examId: Long? = null
        // Defaults to the empty string so the lateinit name is always set, even when the key is
        // absent.
        var name = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value keeps an earlier read id and only fails when none was read yet
                0 -> examId = this.examIdAdapter.fromJson(reader) ?: examId ?:
                    throw Util.unexpectedNull("examId", "examId", reader)
                1 -> name = this.nameAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return PositionAssistExam().apply {
            // Example: {"name":"A"} leaves examId null here, so the default 0 is kept and name
            // becomes A.
            this.examId = examId ?: this.examId
            this.name = name
        }
    }

    override fun toJson(writer: JsonWriter, value: PositionAssistExam?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Writes both keys; name must already be initialized, or reading it throws.
        writer.beginObject()
        writer.name("examId")
        examIdAdapter.toJson(writer, value.examId)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
