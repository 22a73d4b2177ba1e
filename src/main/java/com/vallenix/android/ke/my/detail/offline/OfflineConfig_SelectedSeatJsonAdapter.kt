/*
 * Reads and writes OfflineConfig.SelectedSeat as a JSON object with the integer keys id and
 * seatId. fromJson matches each key by its index in options, reads it with the shared int adapter
 * and clears one mask bit for each property it finds. If both are found it uses the regular
 * constructor; otherwise the cached default-arguments constructor receives the mask. toJson writes
 * both keys.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterReflection

class OfflineConfig_SelectedSeatJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfflineConfig.SelectedSeat>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "seatId"
    )

    /**
     * Used for both id and seatId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<OfflineConfig.SelectedSeat>? = null

    override fun fromJson(reader: JsonReader): OfflineConfig.SelectedSeat {
        reader.beginObject()
        var id = 0
        var seatId = 0
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    // A null int leaves the bit set, so id keeps its declared default.
                    if (value != null) {
                        id = value
                        mask = mask and 1.inv()
                    }
                }
                1 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value != null) {
                        seatId = value
                        mask = mask and 2.inv()
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values so the next selectName
                    // call reads a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. For example, JSON holding only seatId 7 clears
        // just bit 1, which leaves mask at -2; bit 0 still set makes id take its declared default
        // while seatId becomes 7.
        if (mask == -4) {
            return OfflineConfig.SelectedSeat(
                id = id,
                seatId = seatId
            )
        }
        // Missing properties take the class defaults through the synthetic default-arguments constructor
        val constructor = constructorRef ?: OfflineConfig.SelectedSeat::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            AdapterReflection.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments follow the looked-up signature: the two values, then the mask, then null for
        // the marker parameter.
        return constructor.newInstance(id, seatId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OfflineConfig.SelectedSeat?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("seatId")
        intAdapter.toJson(writer, value.seatId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OfflineConfig.SelectedSeat)"
    }
}
