/*
 * Converts PluginConfig to and from a one-key JSON object, using a Moshi String adapter for
 * imUserKey.
 */
package com.vallenix.android.kefu.udesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PluginConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PluginConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imUserKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imUserKey")

    /**
     * The capacity of 34 matches GeneratedJsonAdapter(PluginConfig), which is 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PluginConfig").append(')') }

    override fun fromJson(reader: JsonReader): PluginConfig {
        reader.beginObject()
        var imUserKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the KefuAppConfig adapter, a JSON null is stored directly, so imUserKey
                // is null whether the key is absent or explicitly null.
                0 -> imUserKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by name and by value, so parsing continues with the
                    // next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PluginConfig(
                imUserKey = imUserKey
        )
    }

    override fun toJson(writer: JsonWriter, value_: PluginConfig?) {
        // Null values are rejected; wrap this adapter with nullSafe() to write them.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("imUserKey")
        stringAdapter.toJson(writer, value_.imUserKey)
        writer.endObject()
    }
}
