/*
 * Converts an OaidConfig to and from a JSON object that holds a string "pem" and an int
 * "expireDay", reading through Moshi's String and Int adapters. fromJson has no default mask and
 * always calls the primary constructor. A key that is missing or null therefore yields "" or 0,
 * not any default that OaidConfig itself declares. toJson writes both keys.
 */
package com.vallenix.android.business.common

import com.vallenix.android.business.common.RemoteConfig.OaidConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RemoteConfig_OaidConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OaidConfig>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val intAdapter: JsonAdapter<kotlin.Int>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("pem", "expireDay")
        this.options = options
        val stringType: Type = String::class.java
        val stringAdapter: JsonAdapter<String> = moshi.adapter(stringType, emptySet(), "pem")
        this.stringAdapter = stringAdapter
        val intType: Class<kotlin.Int> = Int::class.java
        val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(intType, emptySet(), "expireDay")
        this.intAdapter = intAdapter
    }

    override fun fromJson(reader: JsonReader): OaidConfig {
        // These start non-null and are only ever replaced by non-null values, so the !! calls
        // below cannot throw.
        var pem: String? = ""
        var expireDay: kotlin.Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and its value are skipped so the loop
            // resumes at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null reaches continue and keeps the current value; a repeated key
                    // overwrites the earlier one.
                    pem = stringAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    expireDay = intAdapter.fromJson(reader) ?: continue
                }
            }
        }
        reader.endObject()
        return OaidConfig(
                pem!!,
                expireDay!!
        )
    }

    /**
     * 45 is the exact length: 21 for the prefix, 23 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.OaidConfig").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: OaidConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("pem")
        stringAdapter.toJson(writer, value_.pem)
        writer.name("expireDay")
        intAdapter.toJson(writer, value_.expireDay)
        writer.endObject()
    }
}
