/*
 * Reads and writes OfflineConfig.FeedbackConfig, whose only field is the enable flag, for Moshi.
 * Because the class declares no default for enable, there is no mask or reflective constructor. A
 * missing key or a JSON null leaves the local value at false, and the primary constructor is
 * called directly. Unknown keys are skipped.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfflineConfig_FeedbackConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OfflineConfig.FeedbackConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "enable")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OfflineConfig.FeedbackConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineConfig.FeedbackConfig {
        var enable: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value hits continue and keeps the earlier value, so a later null
                    // never undoes a previous true.
                    enable = booleanAdapter.fromJson(reader) ?: continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfflineConfig.FeedbackConfig(
                enable = enable ?: false,
        )
    }

    override fun toJson(writer: JsonWriter, value: OfflineConfig.FeedbackConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.endObject()
    }
}
