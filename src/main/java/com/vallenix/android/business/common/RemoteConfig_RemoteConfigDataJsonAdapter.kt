/*
 * Maps a JSON object made of three nested objects to RemoteConfigData: the key "params" fills
 * appConfig, "stableParams" fills appStableConfig and "defaultAppConfig" fills globalConfig. Each
 * part is handed to the adapter Moshi supplies for its type. All three properties are nullable, so
 * fromJson needs no defaults constructor, and a missing key simply leaves its property null.
 * toJson writes the three keys in the same order.
 */
package com.vallenix.android.business.common

import com.vallenix.android.business.common.RemoteConfig.AppConfig
import com.vallenix.android.business.common.RemoteConfig.AppStableConfig
import com.vallenix.android.business.common.RemoteConfig.GlobalConfig
import com.vallenix.android.business.common.RemoteConfig.RemoteConfigData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RemoteConfig_RemoteConfigDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigData>() {
    /**
     * Indexes 0 to 2 pick the target property in fromJson; the JSON names differ from the property
     * names, so renaming one side alone breaks the mapping.
     */
    private val options: JsonReader.Options

    private val appConfigAdapter: JsonAdapter<AppConfig?>

    private val appStableConfigAdapter: JsonAdapter<AppStableConfig?>

    private val globalConfigAdapter: JsonAdapter<GlobalConfig?>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("params", "stableParams", "defaultAppConfig")
        this.options = options
        val appConfigType: Type = AppConfig::class.java
        // The empty annotation sets ask Moshi for the plain adapter of each type, with no
        // qualifier.
        val emptySet: Set<Annotation> = emptySet()
        val appConfigAdapter: JsonAdapter<AppConfig?> = moshi.adapter(appConfigType, emptySet, "appConfig")
        this.appConfigAdapter = appConfigAdapter
        val appStableConfigType: Type = AppStableConfig::class.java
        val emptySet0: Set<Annotation> = emptySet()
        val appStableConfigAdapter: JsonAdapter<AppStableConfig?> = moshi.adapter(appStableConfigType,
                emptySet0, "appStableConfig")
        this.appStableConfigAdapter = appStableConfigAdapter
        val globalConfigType: Type = GlobalConfig::class.java
        val emptySet1: Set<Annotation> = emptySet()
        val globalConfigAdapter: JsonAdapter<GlobalConfig?> = moshi.adapter(globalConfigType,
                emptySet1, "globalConfig")
        this.globalConfigAdapter = globalConfigAdapter
    }

    override fun fromJson(reader: JsonReader): RemoteConfigData {
        var appConfig: AppConfig? = null
        var appStableConfig: AppStableConfig? = null
        var globalConfig: GlobalConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the nested adapter returns is stored as is, and a repeated key
                // overwrites the earlier value.
                0 -> appConfig = appConfigAdapter.fromJson(reader)
                1 -> appStableConfig = appStableConfigAdapter.fromJson(reader)
                2 -> globalConfig = globalConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteConfigData(
                appConfig,
                appStableConfig,
                globalConfig
        )
    }

    /**
     * 51 is the exact length: 21 for the prefix, 29 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.RemoteConfigData").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfigData?) {
        // A null RemoteConfigData throws IllegalArgumentException instead of producing JSON null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("params")
        // Each name is written even when its property is null, which leaves the nested adapter to
        // write the value.
        appConfigAdapter.toJson(writer, value_.appConfig)
        writer.name("stableParams")
        appStableConfigAdapter.toJson(writer, value_.appStableConfig)
        writer.name("defaultAppConfig")
        globalConfigAdapter.toJson(writer, value_.globalConfig)
        writer.endObject()
    }
}
