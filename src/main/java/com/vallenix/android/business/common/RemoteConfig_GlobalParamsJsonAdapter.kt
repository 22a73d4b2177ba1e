/*
 * Maps RemoteConfig.GlobalParams to and from a JSON object with one recognised key, smartpen,
 * whose value goes through the SmartpenConfig adapter Moshi supplies; reading leaves smartpen null
 * if that key never appears.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfig_GlobalParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.GlobalParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("smartpen")
    private val smartpenConfigAdapter: JsonAdapter<RemoteConfig.SmartpenConfig> =
        moshi.adapter(RemoteConfig.SmartpenConfig::class.java, emptySet(), "smartpen")

    override fun fromJson(reader: JsonReader): RemoteConfig.GlobalParams {
        var smartpen: RemoteConfig.SmartpenConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key is skipped along with its value, and a repeated smartpen key keeps the
            // last value read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> smartpen = smartpenConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.GlobalParams(
            smartpen = smartpen,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.GlobalParams" + ')')
    }

    /**
     * Rejects a null value_ with IllegalArgumentException, then always writes the smartpen key.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.GlobalParams?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("smartpen")
        smartpenConfigAdapter.toJson(writer, value_.smartpen)
        writer.endObject()
    }
}
