/*
 * Reads and writes SmartpenConfig as a JSON object of two strings, "minVersion" and "upgradeDesc",
 * with a single String adapter shared by both. fromJson always uses the primary constructor, so a
 * missing key or a JSON null leaves that field as the empty string.
 */
package com.vallenix.android.business.common

import com.vallenix.android.business.common.RemoteConfig.SmartpenConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RemoteConfig_SmartpenConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SmartpenConfig>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("minVersion", "upgradeDesc")
        this.options = options
        val stringType: Type = String::class.java
        // One adapter is reused for both keys because both values are plain strings.
        val stringAdapter: JsonAdapter<String> = moshi.adapter(stringType, emptySet(),
                "minVersion")
        this.stringAdapter = stringAdapter
    }

    override fun fromJson(reader: JsonReader): SmartpenConfig {
        var minVersion: String? = ""
        var upgradeDesc: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1, and its name and value are both consumed so reading
            // continues at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // On null, continue keeps "" and moves on; for example,
                    // {"minVersion":null,"upgradeDesc":"x"} builds SmartpenConfig("", "x").
                    minVersion = stringAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    upgradeDesc = stringAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.endObject()
        // Both locals start non-null and only take non-null values, so the !! calls cannot throw.
        return SmartpenConfig(
                minVersion!!,
                upgradeDesc!!
        )
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.SmartpenConfig").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: SmartpenConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("minVersion")
        stringAdapter.toJson(writer, value_.minVersion)
        writer.name("upgradeDesc")
        stringAdapter.toJson(writer, value_.upgradeDesc)
        writer.endObject()
    }
}
