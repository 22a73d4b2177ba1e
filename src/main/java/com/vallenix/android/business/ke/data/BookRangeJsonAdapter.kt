/*
 * Converts BookRange to and from a JSON object keyed startPageNum and endPageNum. fromJson records
 * in a bit mask which keys it read. With both present it calls the constructor directly; otherwise
 * it calls Kotlin's default-argument constructor by reflection, cached in constructorRef, so
 * absent fields keep their defaults.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookRange>() {
    /**
     * The order here sets what selectName returns: 0 for startPageNum, 1 for endPageNum and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startPageNum",
        "endPageNum")

    private val startPageNumAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "startPageNum")

    @Volatile
    private var constructorRef: Constructor<BookRange>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BookRange").append(')')
    }

    override fun fromJson(reader: JsonReader): BookRange {
        var startPageNum: Int = 0
        var endPageNum: Int = 0
        // All bits start set. Reading startPageNum clears bit 0 and endPageNum clears bit 1, so a
        // bit still set means that field uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter yields null, continue moves on to the next key with the bit
                    // still set.
                    startPageNum = startPageNumAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endPageNum = startPageNumAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            BookRange(startPageNum, endPageNum)
        } else {
            // For example, {"startPageNum":3} leaves the mask at 0xfffffffe; bit 1 is still set,
            // so endPageNum gets its default of 0.
            val localConstructor: Constructor<BookRange> = this.constructorRef ?:
            BookRange::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                startPageNum,
                endPageNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookRange?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("startPageNum")
        startPageNumAdapter.toJson(writer, value_.startPageNum)
        writer.name("endPageNum")
        startPageNumAdapter.toJson(writer, value_.endPageNum)
        writer.endObject()
    }
}
