/*
 * Reads one JSON object into a Mark by matching each name to an index in options, decoding its
 * value with an adapter shared per type, and clearing that index's bit in a mask. When all ten
 * properties appeared, the ordinary constructor is called. Otherwise the Kotlin defaults
 * constructor is looked up once by reflection, cached in constructorRef, and given the mask so
 * that missing properties take their declared defaults. Writing is not supported.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@OptIn(ExperimentalStdlibApi::class)
class MarkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Mark>() {
    /**
     * Order matters: selectName returns the position of a name here, and position i is handled by
     * branch i and by bit i of the mask.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "episodeId",
            "bizType", "bizId", "markType", "pageNum", "relativeTime", "mark",
            "imageResourceId", "imageUrl")
    /**
     * Shared by id, episodeId, bizId and relativeTime.
     */
    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.java, emptySet(), "id")
    /**
     * Shared by bizType, markType and pageNum.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bizType")
    /**
     * Shared by mark, imageResourceId and imageUrl, whose null results are stored as they are.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "mark")

    /**
     * Set on the first decode that lacks a property. It is volatile so other threads see it, and a
     * race only repeats the same lookup.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<Mark>? = null

    /**
     * 26 is exactly the length of GeneratedJsonAdapter(Mark).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Mark").append(')')
    }

    override fun fromJson(reader: JsonReader): Mark {
        var id: Long = 0
        var episodeId: Long = 0
        var bizType: Int = 0
        var bizId: Long = 0
        var markType: Int = 0
        var pageNum: Int = 0
        var relativeTime: Long = 0
        var mark: String? = null
        var imageResourceId: String? = null
        var imageUrl: String? = null
        // Each property read from JSON clears its bit; set bits fall back to the default value
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value jumps to the next name without clearing bit 0, so id keeps its
                    // default of 0.
                    id = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    episodeId = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    bizType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bizId = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    markType = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    pageNum = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    relativeTime = longAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // Unlike the numeric branches, a JSON null is assigned here and still clears
                    // the bit.
                    mark = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    imageResourceId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has only the low ten bits clear, meaning every property was read. If pageNum
        // is absent, bit 5 stays set, the mask ends as 0xfffffc20, and the reflective path runs.
        return if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Mark(
                id,
                episodeId,
                bizType,
                bizId,
                markType,
                pageNum,
                relativeTime,
                mark,
                imageResourceId,
                imageUrl
            )
        } else {
            // Reflection with default parameter support
            val localConstructor: Constructor<Mark> = this.constructorRef ?:
            Mark::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The arguments are the ten values, the mask, and null for the
            // DefaultConstructorMarker. For each set bit, the constructor ignores the value passed
            // and uses the declared default.
            localConstructor.newInstance(
                id,
                episodeId,
                bizType,
                bizId,
                markType,
                pageNum,
                relativeTime,
                mark,
                imageResourceId,
                imageUrl,
                mask,
                null
            )
        }
    }

    // Only reading is supported by this adapter.
    override fun toJson(writer: JsonWriter, value: Mark?) {
        // Any serialization through this adapter fails at runtime.
        throw UnsupportedOperationException()
    }
}
