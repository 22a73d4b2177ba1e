/*
 * Converts TinkerPatchConfig to and from a JSON object of nine keys: three strings, of which
 * changeLog may be null, and six integers. One String adapter serves both patchUrl and
 * baseTinkerId, and one Int adapter serves all six integers. fromJson keeps a bit mask of which
 * integer keys arrived with non-null values. If all six did, it calls the constructor directly.
 * Otherwise it calls the synthetic default-argument constructor, which is looked up once and
 * cached in constructorRef. toJson writes all nine keys in declaration order.
 */
package com.vallenix.android.business.common

import com.vallenix.android.business.common.RemoteConfig.TinkerPatchConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteConfig_TinkerPatchConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TinkerPatchConfig>() {
    /**
     * The position of each name is the index that fromJson's when branches switch on, so inserting
     * a name shifts every later branch.
     */
    private val options: JsonReader.Options

    private val patchUrlAdapter: JsonAdapter<String>

    private val changeLogAdapter: JsonAdapter<String>

    private val enableAdapter: JsonAdapter<Int>

    @Volatile
    private var constructorRef: Constructor<TinkerPatchConfig>? = null

    init {
        val options: JsonReader.Options = JsonReader.Options.of("patchUrl",
                "baseTinkerId",
                "changeLog",
                "enable",
                "debugMode",
                "minIdentityCode",
                "maxIdentityCode",
                "minApiLevel",
                "maxApiLevel")
        this.options = options
        val patchUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "patchUrl")
        this.patchUrlAdapter = patchUrlAdapter
        val changeLogAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "changeLog")
        this.changeLogAdapter = changeLogAdapter
        val enableAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "enable")
        this.enableAdapter = enableAdapter
    }

    override fun fromJson(reader: JsonReader): TinkerPatchConfig {
        // The direct path needs every integer key to be read, so these placeholders never reach
        // it; the strings stay "" when their key is absent or null.
        var enable = 0
        var debugMode = 0
        var minIdentityCode = 0
        var maxIdentityCode = 0
        var minApiLevel = 0
        var maxApiLevel = 0
        var patchUrl = ""
        var baseTinkerId = ""
        // Bits 3 to 8 match the constructor positions of enable through maxApiLevel and are
        // cleared as each one is read.
        var mask = -1
        var changeLog: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    patchUrl = patchUrlAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    // baseTinkerId is a string, so it reuses the patchUrl adapter.
                    baseTinkerId = patchUrlAdapter.fromJson(reader) ?: continue
                }
                // This branch has no continue, so an explicit JSON null is stored in changeLog.
                2 -> changeLog = changeLogAdapter.fromJson(reader)
                3 -> {
                    // Example: {"enable":1} clears bit 3 and turns -1 into 0xfffffff7.
                    enable = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Every remaining integer key reuses the enable adapter, and a null value
                    // skips both the assignment and the bit clear.
                    debugMode = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    minIdentityCode = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    maxIdentityCode = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    minApiLevel = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    maxApiLevel = enableAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe07 is -1 with bits 3 to 8 all cleared, which means every integer key was read
        // with a non-null value.
        return if (mask == 0xfffffe07.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TinkerPatchConfig(
                patchUrl,
                baseTinkerId,
                changeLog,
                enable,
                debugMode,
                minIdentityCode,
                maxIdentityCode,
                minApiLevel,
                maxApiLevel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TinkerPatchConfig> = this.constructorRef
                ?: TinkerPatchConfig::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup signature: three Strings, six field ints, the mask int,
            // then null for Moshi's marker parameter, so changing TinkerPatchConfig's parameters
            // means updating both lists and the bit positions together.
            localConstructor.newInstance(
                patchUrl,
                baseTinkerId,
                changeLog,
                enable,
                debugMode,
                minIdentityCode,
                maxIdentityCode,
                minApiLevel,
                maxApiLevel,
                mask,
                null
            )
        }
    }

    /**
     * 52 is the exact length: 21 for the prefix, 30 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.TinkerPatchConfig").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: TinkerPatchConfig?) {
        // Null input throws IllegalArgumentException instead of writing JSON null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("patchUrl")
        patchUrlAdapter.toJson(writer, value_.patchUrl)
        writer.name("baseTinkerId")
        patchUrlAdapter.toJson(writer, value_.baseTinkerId)
        writer.name("changeLog")
        // changeLog is passed through even when it is null, leaving its adapter to write the
        // value.
        changeLogAdapter.toJson(writer, value_.changeLog)
        writer.name("enable")
        enableAdapter.toJson(writer, value_.enable)
        writer.name("debugMode")
        enableAdapter.toJson(writer, value_.debugMode)
        writer.name("minIdentityCode")
        enableAdapter.toJson(writer, value_.minIdentityCode)
        writer.name("maxIdentityCode")
        enableAdapter.toJson(writer, value_.maxIdentityCode)
        writer.name("minApiLevel")
        enableAdapter.toJson(writer, value_.minApiLevel)
        writer.name("maxApiLevel")
        enableAdapter.toJson(writer, value_.maxApiLevel)
        writer.endObject()
    }
}
