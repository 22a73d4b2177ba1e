/*
 * Reads and writes OfflineConfig.LeaveConfig for Moshi, using the same one-bit-per-field mask
 * scheme as the OfflineConfig adapter, here with one bit for enable. A present, non-null flag
 * leads to the primary constructor. Otherwise the Kotlin defaults constructor is looked up once,
 * cached, and called by reflection, so the declared default applies. toJson always writes the
 * enable key.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OfflineConfig_LeaveConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OfflineConfig.LeaveConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "enable")

    /**
     * Volatile so a constructor cached by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<OfflineConfig.LeaveConfig>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OfflineConfig.LeaveConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineConfig.LeaveConfig {
        // Bit 0 stays set until a non-null enable is read.
        var mask0 = -1
        var enable = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val enable0 = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 1.inv()
                    enable = enable0
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the mask at -1, so the reflective constructor runs and fills enable
        // with its default false; {"enable":true} yields 0xfffffffe and the direct call.
        return if (mask0 == 0xfffffffe.toInt()) {
            OfflineConfig.LeaveConfig(
                    enable = enable
            )
        } else {
            val constructorRef = this.constructorRef
                    ?: run {
                        val tempConstructor = OfflineConfig.LeaveConfig::class.java.getDeclaredConstructor(
                                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java)
                        this.constructorRef = tempConstructor
                        tempConstructor
                    }
            // The trailing null fills the DefaultConstructorMarker parameter.
            constructorRef.newInstance(
                    enable,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OfflineConfig.LeaveConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.endObject()
    }
}
