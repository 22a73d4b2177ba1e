/*
 * Maps RemoteConfig.AppStableConfig to and from a JSON object whose only recognised key is
 * oaidConfig, passing that value to the OaidConfig adapter from Moshi and skipping every other
 * key.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfig_AppStableConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.AppStableConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("oaidConfig")
    private val oaidConfigAdapter: JsonAdapter<RemoteConfig.OaidConfig> =
        moshi.adapter(RemoteConfig.OaidConfig::class.java, emptySet(), "oaidConfig")

    override fun fromJson(reader: JsonReader): RemoteConfig.AppStableConfig {
        // Stays null when the object has no oaidConfig key; for example, an empty {} yields
        // AppStableConfig(oaidConfig = null).
        var oaidConfig: RemoteConfig.OaidConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> oaidConfig = oaidConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.AppStableConfig(
            oaidConfig = oaidConfig,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.AppStableConfig" + ')')
    }

    /**
     * requireNotNull throws IllegalArgumentException for a null value, so callers must wrap the
     * adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.AppStableConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("oaidConfig")
        oaidConfigAdapter.toJson(writer, value_.oaidConfig)
        writer.endObject()
    }
}
