/*
 * Reads and writes KefuAppConfig as a JSON object with three fixed keys, handing each field to an
 * adapter taken from the supplied Moshi instance. Parsing tolerates missing, null and unknown
 * entries, and writing emits the name of every key.
 */
package com.vallenix.android.kefu.udesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KefuAppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KefuAppConfig>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is baseUrl, 1 is webPluginId
     * and 2 is webPluginIdConfig.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
            "webPluginId", "webPluginIdConfig")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "baseUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "webPluginId")

    private val pluginConfigAdapter: JsonAdapter<PluginConfig?> = moshi.adapter(PluginConfig::class.java,
            emptySet(), "webPluginIdConfig")

    /**
     * The capacity of 35 is exactly the length of GeneratedJsonAdapter(KefuAppConfig), which is 21
     * + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("KefuAppConfig").append(')') }

    override fun fromJson(reader: JsonReader): KefuAppConfig {
        reader.beginObject()
        var baseUrl: String = ""
        var webPluginId: Long = 0
        var webPluginIdConfig: PluginConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for baseUrl or webPluginId hits continue and leaves the default set
                // above, the same result as when the key is absent.
                0 -> baseUrl = stringAdapter.fromJson(reader) ?: continue
                1 -> webPluginId = longAdapter.fromJson(reader) ?: continue
                2 -> webPluginIdConfig = pluginConfigAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for an unrecognized key, so both its name and its
                    // value are consumed to keep the reader aligned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KefuAppConfig(
                baseUrl =
                        baseUrl
                        ,
                webPluginId =
                        webPluginId
                        ,
                webPluginIdConfig = webPluginIdConfig
        )
    }

    override fun toJson(writer: JsonWriter, value_: KefuAppConfig?) {
        // Rejects null, so callers that need nullable output must wrap this adapter with
        // nullSafe().
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("webPluginId")
        longAdapter.toJson(writer, value_.webPluginId)
        writer.name("webPluginIdConfig")
        pluginConfigAdapter.toJson(writer, value_.webPluginIdConfig)
        writer.endObject()
    }
}
