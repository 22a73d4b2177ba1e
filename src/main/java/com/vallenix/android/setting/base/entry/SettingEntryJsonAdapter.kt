/*
 * Reads and writes SettingEntry as a JSON object with two boolean fields. fromJson clears one mask
 * bit for each field it finds with a non-null value. When both fields are found, it calls the
 * public constructor. Otherwise it calls the synthetic defaults constructor, which uses defaults
 * for fields whose bits are still set.
 */
package com.vallenix.android.setting.base.entry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "layerPopupConfig", "windowPopupConfig"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "layerPopupConfig")

    @Volatile
    private var constructorRef: Constructor<SettingEntry>? = null

    override fun fromJson(reader: JsonReader): SettingEntry {
        var layerPopupConfig: Boolean? = false
        var windowPopupConfig: Boolean? = false

        // All bits start set. Bit 0 stands for layerPopupConfig and bit 1 for windowPopupConfig,
        // and a set bit means the constructor default applies.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // null 值忽略，保留默认值
                    layerPopupConfig = booleanAdapter.fromJson(reader) ?: continue
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    windowPopupConfig = booleanAdapter.fromJson(reader) ?: continue
                    mask = mask and 0x02.inv()
                }
                -1 -> {
                    // Unknown names and their values are skipped rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is every bit except the lowest two, meaning both fields were read. For example, -1
        // becomes -4 after bits 0 and 1 are cleared.
        return if (mask == 0xfffffffc.toInt()) {
            SettingEntry(
                layerPopupConfig = layerPopupConfig!!,
                windowPopupConfig = windowPopupConfig!!
            )
        } else {
            // The reflected constructor is looked up once and cached; concurrent callers may at
            // most repeat the lookup.
            val localConstructor: Constructor<SettingEntry> =
                constructorRef ?: SettingEntry::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                layerPopupConfig,
                windowPopupConfig,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingEntry?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("layerPopupConfig")
        booleanAdapter.toJson(writer, value.layerPopupConfig)
        writer.name("windowPopupConfig")
        booleanAdapter.toJson(writer, value.windowPopupConfig)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("SettingEntry")
            .append(')')
            .toString()
}
