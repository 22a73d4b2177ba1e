/*
 * Reads and writes AssistSearchCondition.ConditionInfo as a JSON object with an id and a name.
 * fromJson keeps the last values it sees, skips unknown keys and then fills a new ConditionInfo.
 * toJson writes both fields.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssistSearchCondition_ConditionInfoJsonAdapter(
moshi: Moshi
) : JsonAdapter<AssistSearchCondition.ConditionInfo>() {
    /**
     * For selectName, position 0 is id and position 1 is name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    override fun toString(): String {
        return buildString(57) { append("GeneratedJsonAdapter(").append("AssistSearchCondition.ConditionInfo").append(')') }
    }

    override fun fromJson(reader: JsonReader): AssistSearchCondition.ConditionInfo {
        var id: Int? = null
        // Starting name as an empty string means the lateinit name is always assigned, even when
        // the key is missing.
        var name = ""
        var index: Int

        reader.beginObject()

        while (reader.hasNext()) {
            index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null id throws unless an earlier id key in this object gave a number, in
                    // which case that number is kept.
                    val idValue = this.intAdapter.fromJson(reader)
                    if (idValue != null) {
                        id = idValue
                    } else {
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                    }
                }

                1 -> {
                    // A null name is ignored, which leaves the previous or empty value.
                    val nameValue = this.stringAdapter.fromJson(reader)
                    if (nameValue != null) {
                        name = nameValue
                    }
                }
            }
        }

        reader.endObject()
        return AssistSearchCondition.ConditionInfo().apply {
            // A missing id leaves the default 0. For example, {"name":"a"} yields id 0 and name
            // "a".
            this.id = id ?: this.id
            this.name = name
        }
    }

    override fun toJson(writer: JsonWriter, value: AssistSearchCondition.ConditionInfo?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
