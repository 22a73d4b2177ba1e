/*
 * Maps RemoteConfig.GlobalStableParams to and from a JSON object whose one recognised key, dnspod,
 * is passed to the DnspodConfig adapter; this links GlobalConfig's stableParams to the
 * DnspodConfig parsing.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfig_GlobalStableParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.GlobalStableParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("dnspod")
    private val dnspodConfigAdapter: JsonAdapter<RemoteConfig.DnspodConfig> =
        moshi.adapter(RemoteConfig.DnspodConfig::class.java, emptySet(), "dnspod")

    override fun fromJson(reader: JsonReader): RemoteConfig.GlobalStableParams {
        // Null unless a dnspod key is read; for example, {"other":1} skips other and builds
        // GlobalStableParams(dnspod = null).
        var dnspod: RemoteConfig.DnspodConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dnspod = dnspodConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.GlobalStableParams(
            dnspod = dnspod,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.GlobalStableParams" + ')')
    }

    /**
     * value_ must be non-null, and the output always contains exactly the dnspod key.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.GlobalStableParams?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("dnspod")
        dnspodConfigAdapter.toJson(writer, value_.dnspod)
        writer.endObject()
    }
}
