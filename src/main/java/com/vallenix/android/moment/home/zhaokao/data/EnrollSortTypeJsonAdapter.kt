/*
 * Converts EnrollSortType to and from JSON with the keys id, name and isSelected. Because
 * isSelected is not a constructor parameter, fromJson holds it in a nullable local and applies it
 * after construction. toJson writes all three keys.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnrollSortTypeJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollSortType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isSelected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): EnrollSortType = reader.run {
        beginObject()

        var id: Int = 0
        // A missing name key still yields a non-null String for the constructor.
        var name: String = ""
        var isSelected: Boolean? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = intAdapter.fromJson(this) ?: id
                1 -> name = stringAdapter.fromJson(this) ?: name
                // A null result falls back to an earlier isSelected from the same object; if there
                // is none, parsing fails. For example, an isSelected of null on its own throws,
                // while true followed by null keeps true.
                2 -> isSelected = booleanAdapter.fromJson(this) ?: isSelected
                        ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()
        EnrollSortType(
                id = id,
                name = name).apply {
            // A null local can only mean the key was absent, so the constructed default of false
            // is kept.
            this.isSelected = isSelected ?: this.isSelected
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnrollSortType)"

    override fun toJson(writer: JsonWriter, value: EnrollSortType?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }
}
