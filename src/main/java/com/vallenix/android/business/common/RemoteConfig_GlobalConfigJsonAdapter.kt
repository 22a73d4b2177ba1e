/*
 * Converts RemoteConfig.GlobalConfig to and from a JSON object with two keys. params goes through
 * the GlobalParams adapter and stableParams through the GlobalStableParams adapter. Those adapters
 * in turn reach the smartpen and dnspod settings, so this adapter is one level of a nested chain
 * and only routes each value to the next adapter.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfig_GlobalConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.GlobalConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("params", "stableParams")
    private val globalParamsAdapter: JsonAdapter<RemoteConfig.GlobalParams> =
        moshi.adapter(RemoteConfig.GlobalParams::class.java, emptySet(), "params")
    private val globalStableParamsAdapter: JsonAdapter<RemoteConfig.GlobalStableParams> =
        moshi.adapter(RemoteConfig.GlobalStableParams::class.java, emptySet(), "stableParams")

    override fun fromJson(reader: JsonReader): RemoteConfig.GlobalConfig {
        // Both stay null when their key is missing, and unknown keys are skipped, so extra fields
        // in the input do not fail the parse.
        var params: RemoteConfig.GlobalParams? = null
        var stableParams: RemoteConfig.GlobalStableParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> params = globalParamsAdapter.fromJson(reader)
                1 -> stableParams = globalStableParamsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.GlobalConfig(
            params = params,
            stableParams = stableParams,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.GlobalConfig" + ')')
    }

    /**
     * Writes params before stableParams whatever order they were read in, and throws
     * IllegalArgumentException if value_ is null.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.GlobalConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("params")
        globalParamsAdapter.toJson(writer, value_.params)
        writer.name("stableParams")
        globalStableParamsAdapter.toJson(writer, value_.stableParams)
        writer.endObject()
    }
}
