/*
 * Reads and writes OfflineConfig.SeatConfig as a JSON object with the keys enable, openTime,
 * closeTime and selectedSeat. fromJson walks the object once and matches each key by its index in
 * options. It hands each value to a per-type adapter and records the properties it found in a bit
 * mask. If all four were found it calls the regular constructor; otherwise it passes the mask to
 * the default-arguments constructor, which is looked up once and cached in constructorRef. toJson
 * always writes all four keys in the same order.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterReflection

class OfflineConfig_SeatConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfflineConfig.SeatConfig>() {

    /**
     * Key order fixes the indices returned by selectName: 0 is enable, 1 openTime, 2 closeTime and
     * 3 selectedSeat, so reordering here means changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enable",
        "openTime",
        "closeTime",
        "selectedSeat"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enable")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "openTime")

    private val selectedSeatAdapter: JsonAdapter<OfflineConfig.SelectedSeat?> =
        moshi.adapter(OfflineConfig.SelectedSeat::class.java, emptySet(), "selectedSeat")

    /**
     * Cached after the first partial read so the reflective lookup runs only once; volatile makes
     * the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<OfflineConfig.SeatConfig>? = null

    override fun fromJson(reader: JsonReader): OfflineConfig.SeatConfig {
        reader.beginObject()
        var enable = false
        var openTime = 0L
        var closeTime = 0L
        var selectedSeat: OfflineConfig.SelectedSeat? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    // A null result leaves bit 0 set, so enable falls back to its declared default
                    // rather than to the local false.
                    if (value != null) {
                        enable = value
                        mask = mask and 1.inv()
                    }
                }
                1 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value != null) {
                        openTime = value
                        mask = mask and 2.inv()
                    }
                }
                2 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value != null) {
                        closeTime = value
                        mask = mask and 4.inv()
                    }
                }
                3 -> {
                    // Unlike the primitive properties, bit 3 is cleared even when the value is
                    // null, so an explicit null in the JSON overrides any default.
                    selectedSeat = selectedSeatAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 were all cleared. For example, if closeTime is missing, clearing
        // bits 0, 1 and 3 from -1 gives -12, and the bit 2 left set tells the default constructor
        // to use the default closeTime.
        if (mask == -16) {
            return OfflineConfig.SeatConfig(
                enable = enable,
                openTime = openTime,
                closeTime = closeTime,
                selectedSeat = selectedSeat
            )
        }
        // Missing properties take the class defaults through the synthetic default-arguments constructor
        val constructor = constructorRef ?: OfflineConfig.SeatConfig::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            OfflineConfig.SelectedSeat::class.java,
            Int::class.javaPrimitiveType,
            AdapterReflection.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(enable, openTime, closeTime, selectedSeat, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OfflineConfig.SeatConfig?) {
        // A null value is rejected with an exception; callers that need to write null must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.name("openTime")
        longAdapter.toJson(writer, value.openTime)
        writer.name("closeTime")
        longAdapter.toJson(writer, value.closeTime)
        writer.name("selectedSeat")
        selectedSeatAdapter.toJson(writer, value.selectedSeat)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OfflineConfig.SeatConfig)"
    }
}
