/*
 * Reads and writes RemoteConfig.AppConfig as a JSON object with three optional keys:
 * versionUpgradeRules, grayFilters and patchRules. Each value goes to an adapter that Moshi builds
 * for the parameterized List or Map type, so element parsing happens in the nested adapters, such
 * as the AppUpgradeConfig one. Keys not listed are skipped, a missing key leaves its field null,
 * and a repeated key keeps the last value read.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteConfig_AppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.AppConfig>() {

    /**
     * Positions 0, 1 and 2 here are the values the when in fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versionUpgradeRules", "grayFilters",
        "patchRules")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi can pick the AppUpgradeConfig
     * adapter for each element instead of reading untyped values.
     */
    private val nullableListOfAppUpgradeConfigAdapter:
            JsonAdapter<List<RemoteConfig.AppUpgradeConfig>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.AppUpgradeConfig::class.java),
            emptySet(), "versionUpgradeRules")
    private val nullableMapOfStringGrayFilterAdapter: JsonAdapter<Map<String, RemoteConfig.GrayFilter>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, RemoteConfig.GrayFilter::class.java), emptySet(),
            "grayFilters")
    private val nullableListOfTinkerPatchConfigAdapter:
            JsonAdapter<List<RemoteConfig.TinkerPatchConfig>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.TinkerPatchConfig::class.java),
            emptySet(), "patchRules")

    override fun fromJson(reader: JsonReader): RemoteConfig.AppConfig {
        var versionUpgradeRules: List<RemoteConfig.AppUpgradeConfig>? = null
        var grayFilters: Map<String, RemoteConfig.GrayFilter>? = null
        var patchRules: List<RemoteConfig.TinkerPatchConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; skipName plus skipValue consume both the name
            // and its value, so the loop stays aligned with the stream.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> versionUpgradeRules = nullableListOfAppUpgradeConfigAdapter.fromJson(reader)
                1 -> grayFilters = nullableMapOfStringGrayFilterAdapter.fromJson(reader)
                2 -> patchRules = nullableListOfTinkerPatchConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.AppConfig(
            versionUpgradeRules = versionUpgradeRules,
            grayFilters = grayFilters,
            patchRules = patchRules,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.AppConfig" + ')')
    }

    /**
     * Writes all three keys even when a field is null and leaves null handling to the nested
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.AppConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("versionUpgradeRules")
        nullableListOfAppUpgradeConfigAdapter.toJson(writer, value_.versionUpgradeRules)
        writer.name("grayFilters")
        nullableMapOfStringGrayFilterAdapter.toJson(writer, value_.grayFilters)
        writer.name("patchRules")
        nullableListOfTinkerPatchConfigAdapter.toJson(writer, value_.patchRules)
        writer.endObject()
    }
}
