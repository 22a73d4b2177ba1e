/*
 * Reads and writes ExamEnroll as a JSON object with Moshi in one pass. fromJson matches names
 * against options, skips unknown ones and builds ExamEnroll from locals after endObject, and
 * toJson writes the five keys in the same order. No key is required: absent numbers stay 0 and an
 * absent title stays null.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExamEnrollJsonAdapter(moshi: Moshi) : JsonAdapter<ExamEnroll>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "enrollNum", "positionNum",
            "title", "updateTime")

    private val articleIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "articleId")

    /**
     * Shared by enrollNum and positionNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "enrollNum")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ExamEnroll)"

    /**
     * Example: {"enrollNum":12,"title":"T"} gives articleId 0, enrollNum 12, positionNum 0, title
     * T and updateTime 0.
     */
    override fun fromJson(reader: JsonReader): ExamEnroll {
        var articleId = 0L
        var enrollNum = 0
        var positionNum = 0
        var title: String? = null
        var updateTime = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the index into options, or -1 for an unknown name, which is skipped together
            // with its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter leaves the field at its previous value through continue.
                0 -> articleId = this.articleIdAdapter.fromJson(reader) ?: continue
                1 -> enrollNum = this.intAdapter.fromJson(reader) ?: continue
                2 -> positionNum = this.intAdapter.fromJson(reader) ?: continue
                // title is assigned directly, so a JSON null clears any earlier title.
                3 -> title = this.titleAdapter.fromJson(reader)
                4 -> updateTime = this.articleIdAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return ExamEnroll(
            articleId,
            enrollNum,
            positionNum,
            title,
            updateTime
        )
    }

    override fun toJson(writer: JsonWriter, value: ExamEnroll?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("articleId")
        articleIdAdapter.toJson(writer, value.articleId)
        writer.name("enrollNum")
        intAdapter.toJson(writer, value.enrollNum)
        writer.name("positionNum")
        intAdapter.toJson(writer, value.positionNum)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("updateTime")
        articleIdAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }
}
