/*
 * Reads and writes RemoteConfig.DnspodConfig as a JSON object with the string keys dnspodId and
 * dnspodKey, sharing one String adapter for both and skipping any other key.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfig_DnspodConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.DnspodConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("dnspodId", "dnspodKey")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dnspodId")

    override fun fromJson(reader: JsonReader): RemoteConfig.DnspodConfig {
        var dnspodId: String = ""
        var dnspodKey: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key, or a null returned for a JSON null, leaves the field at its
                // initial value; for example, {"dnspodKey":"k"} still builds a DnspodConfig, with
                // dnspodId unchanged from its start value.
                0 -> dnspodId = stringAdapter.fromJson(reader) ?: continue
                1 -> dnspodKey = stringAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return RemoteConfig.DnspodConfig(
            dnspodId = dnspodId,
            dnspodKey = dnspodKey,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.DnspodConfig" + ')')
    }

    /**
     * Both keys are always written, dnspodId first, whatever order they had in the input.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.DnspodConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("dnspodId")
        stringAdapter.toJson(writer, value_.dnspodId)
        writer.name("dnspodKey")
        stringAdapter.toJson(writer, value_.dnspodKey)
        writer.endObject()
    }
}
