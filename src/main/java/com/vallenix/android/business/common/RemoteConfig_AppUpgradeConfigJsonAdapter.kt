/*
 * Converts one RemoteConfig.AppUpgradeConfig, the element type of AppConfig's versionUpgradeRules
 * list, to and from a JSON object with ten keys. Reading starts every field at a fallback value,
 * overwrites it when its key appears, and then builds the object from all ten, so no key is
 * required. Writing emits all ten keys in the same order as options.
 */
package com.vallenix.android.business.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * app升级配置
 */
class RemoteConfig_AppUpgradeConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig.AppUpgradeConfig>() {

    /**
     * Positions 0 to 9 follow this order and select the branch in fromJson, so this list and the
     * when must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("destPackageUrl", "destVersion",
        "changeLog", "comment", "minSrcVersionCode", "maxSrcVersionCode", "minIdentityCode",
        "maxIdentityCode", "minAndroidVersion", "mustSupportARM64")
    /**
     * One String adapter serves all three non-null string keys, while comment gets its own
     * nullable adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "destPackageUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "minSrcVersionCode")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mustSupportARM64")

    override fun fromJson(reader: JsonReader): RemoteConfig.AppUpgradeConfig {
        // Fallbacks for absent keys: with no minSrcVersionCode key the object is built with 0, and
        // with no mustSupportARM64 key it is built with false.
        var destPackageUrl: String = ""
        var destVersion: String = ""
        var changeLog: String = ""
        var comment: String? = null
        var minSrcVersionCode: Int = 0
        var maxSrcVersionCode: Int = 0
        var minIdentityCode: Int = 0
        var maxIdentityCode: Int = 0
        var minAndroidVersion: Int = 0
        var mustSupportARM64: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the adapter returns null for a JSON null, continue jumps to the next key, so
                // destPackageUrl keeps its earlier value instead of becoming null.
                0 -> destPackageUrl = stringAdapter.fromJson(reader) ?: continue
                1 -> destVersion = stringAdapter.fromJson(reader) ?: continue
                2 -> changeLog = stringAdapter.fromJson(reader) ?: continue
                // comment is the only field typed as nullable here, so a JSON null is stored as
                // null rather than skipped.
                3 -> comment = nullableStringAdapter.fromJson(reader)
                4 -> minSrcVersionCode = intAdapter.fromJson(reader) ?: continue
                5 -> maxSrcVersionCode = intAdapter.fromJson(reader) ?: continue
                6 -> minIdentityCode = intAdapter.fromJson(reader) ?: continue
                7 -> maxIdentityCode = intAdapter.fromJson(reader) ?: continue
                8 -> minAndroidVersion = intAdapter.fromJson(reader) ?: continue
                9 -> mustSupportARM64 = booleanAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return RemoteConfig.AppUpgradeConfig(
            destPackageUrl = destPackageUrl,
            destVersion = destVersion,
            changeLog = changeLog,
            comment = comment,
            minSrcVersionCode = minSrcVersionCode,
            maxSrcVersionCode = maxSrcVersionCode,
            minIdentityCode = minIdentityCode,
            maxIdentityCode = maxIdentityCode,
            minAndroidVersion = minAndroidVersion,
            mustSupportARM64 = mustSupportARM64,
        )
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "RemoteConfig.AppUpgradeConfig" + ')')
    }

    /**
     * Rejects a null value_, then writes every key each time, in options order, so a read and a
     * write round-trip with all ten fields present.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.AppUpgradeConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("destPackageUrl")
        stringAdapter.toJson(writer, value_.destPackageUrl)
        writer.name("destVersion")
        stringAdapter.toJson(writer, value_.destVersion)
        writer.name("changeLog")
        stringAdapter.toJson(writer, value_.changeLog)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("minSrcVersionCode")
        intAdapter.toJson(writer, value_.minSrcVersionCode)
        writer.name("maxSrcVersionCode")
        intAdapter.toJson(writer, value_.maxSrcVersionCode)
        writer.name("minIdentityCode")
        intAdapter.toJson(writer, value_.minIdentityCode)
        writer.name("maxIdentityCode")
        intAdapter.toJson(writer, value_.maxIdentityCode)
        writer.name("minAndroidVersion")
        intAdapter.toJson(writer, value_.minAndroidVersion)
        writer.name("mustSupportARM64")
        booleanAdapter.toJson(writer, value_.mustSupportARM64)
        writer.endObject()
    }
}
