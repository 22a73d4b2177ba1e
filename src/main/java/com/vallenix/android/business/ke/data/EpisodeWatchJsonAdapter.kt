/*
 * Converts EpisodeWatch values to and from JSON objects with four keys, reading and writing the
 * values through Moshi's Int, Double and Long adapters. fromJson walks the keys once, keeps each
 * value it reads and clears that key's bit in a mask. If all four keys were read, it calls the
 * constructor directly; otherwise it calls a default-argument constructor found by reflection and
 * cached, so keys that were not read take their declared defaults. toJson always writes all four
 * keys in the same order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EpisodeWatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpisodeWatch>() {
    /**
     * The key order here sets the index that selectName returns, and the when branches and mask
     * bits depend on it: watchedTimes is index 0 and bit 0, lastWatchedTime is index 3 and bit 3.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("watchedTimes",
            "watchedPercent", "watchedLength", "lastWatchedTime")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "watchedTimes")

    @JvmField
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "watchedPercent")

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "lastWatchedTime")

    @Volatile
    @JvmField
    var constructorRef: Constructor<EpisodeWatch>? = null

    override fun fromJson(reader: JsonReader): EpisodeWatch {
        var watchedTimes: Int? = 0
        var watchedPercent: Double? = 0.0
        var watchedLength: Int? = 0
        var lastWatchedTime: Long? = 0L
        // Starts with every bit set, and each key read clears its own bit, so any low-four bit
        // still set marks an argument that must take its default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter returns null, continue skips the assignment and the bit
                    // clear, so watchedTimes keeps 0 and bit 0 stays set.
                    watchedTimes = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    watchedPercent = doubleAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    watchedLength = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastWatchedTime = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // JSON with only watchedTimes and lastWatchedTime gives -1 and ~1 and ~8 = 0xfffffff6,
        // which fails this test; the reflective path then runs with bits 1 and 2 still set.
        if (mask == 0xfffffff0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return EpisodeWatch(
                watchedTimes!!,
                  watchedPercent!!,
                  watchedLength!!,
                  lastWatchedTime!!
            )
        } else {
            // Finds the constructor that takes the four values plus an Int mask and a
            // DefaultConstructorMarker, in that order.
            val localConstructor = constructorRef ?:
                    EpisodeWatch::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            return localConstructor.newInstance(
                watchedTimes,
                watchedPercent,
                watchedLength,
                lastWatchedTime,
                mask,
              /* DefaultConstructorMarker */ null)
        }
    }

    override fun toString(): String {
        // 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for "EpisodeWatch"
        // and 1 for ")".
        return (34).let { capacity ->
            StringBuilder(capacity).apply { append("GeneratedJsonAdapter(").append("EpisodeWatch").append(')') }
        }.toString()
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeWatch?) {
        // A null value throws IllegalArgumentException here rather than writing JSON null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("watchedTimes")
        intAdapter.toJson(writer, value_.watchedTimes)
        writer.name("watchedPercent")
        doubleAdapter.toJson(writer, value_.watchedPercent)
        writer.name("watchedLength")
        intAdapter.toJson(writer, value_.watchedLength)
        writer.name("lastWatchedTime")
        longAdapter.toJson(writer, value_.lastWatchedTime)
        writer.endObject()
    }
}
