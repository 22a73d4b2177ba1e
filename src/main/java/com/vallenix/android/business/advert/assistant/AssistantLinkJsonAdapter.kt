/*
 * Converts AssistantLink to and from a JSON object keyed by "link" with Moshi's streaming reader
 * and writer. Reading starts with link as null and fills it only when the "link" name appears.
 * Every unmatched name and value pair is skipped, so extra keys never fail parsing.
 */
package com.vallenix.android.business.advert.assistant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssistantLinkJsonAdapter(moshi: Moshi) : JsonAdapter<AssistantLink>() {

    val options = JsonReader.Options.of("link")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): AssistantLink {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the position of "link" in options; -1 means no match and the name is
            // still unconsumed.
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssistantLink(link = link)
    }

    /**
     * A null value is written as JSON null instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: AssistantLink?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String =
       StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("AssistantLink").append(')').toString()
}
