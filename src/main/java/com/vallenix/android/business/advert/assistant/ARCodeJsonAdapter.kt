/*
 * Streams ARCode to and from a JSON object with a single "url" key. fromJson matches each name
 * against the options table and hands the value to a nullable String adapter. Any other name and
 * its value are skipped, so unknown keys are ignored and a missing url leaves it null.
 */
package com.vallenix.android.business.advert.assistant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ARCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ARCode>() {

    val options = JsonReader.Options.of("url")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ARCode {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "url" and -1 otherwise, leaving that name unread, so it
            // must be skipped before its value.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ARCode(url = url)
    }

    /**
     * A null ARCode becomes a JSON null; otherwise url goes through the nullable String adapter.
     */
    override fun toJson(writer: JsonWriter, value: ARCode?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String =
       StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("ARCode").append(')').toString()
}
