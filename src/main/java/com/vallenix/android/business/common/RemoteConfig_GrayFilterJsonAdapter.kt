/*
 * Reads and writes a GrayFilter as a JSON object of four integer bounds through Moshi, with one
 * shared Int adapter serving every field. fromJson keeps a bit mask of which of the four keys
 * arrived with a non-null value. When all four did, it calls the GrayFilter constructor directly.
 * Otherwise it calls Kotlin's synthetic default-argument constructor, which is looked up once and
 * cached, so the absent fields take GrayFilter's declared defaults. toJson writes all four keys in
 * a fixed order.
 */
package com.vallenix.android.business.common

import com.vallenix.android.business.common.RemoteConfig.GrayFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteConfig_GrayFilterJsonAdapter(moshi: Moshi) : JsonAdapter<GrayFilter>() {
    /**
     * Indexes 0 to 3 in this list are the values that fromJson's when branches match on.
     */
    private val options: JsonReader.Options

    private val intAdapter: JsonAdapter<kotlin.Int>

    @Volatile
    private var constructorRef: Constructor<GrayFilter>? = null

    init {
        val options: JsonReader.Options = JsonReader.Options.of(
            "minIdentityCode", "maxIdentityCode", "minSrcVersionCode", "maxSrcVersionCode")
        this.options = options
        val intType: Class<kotlin.Int> = Int::class.java
        val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(intType, emptySet(), "minIdentityCode")
        this.intAdapter = intAdapter
    }

    override fun fromJson(reader: JsonReader): GrayFilter {
        var minIdentityCode: kotlin.Int? = 0
        var maxIdentityCode: kotlin.Int? = 0
        var minSrcVersionCode: kotlin.Int? = 0
        var maxSrcVersionCode: kotlin.Int? = 0
        reader.beginObject()
        // Starts with every bit set, and bit n is cleared once field n is read, so the bits still
        // set name the parameters left to their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the index of a matching key or -1; on -1 both the name and the
            // value must be consumed so the reader stops at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null hits continue, which leaves the 0 placeholder and its mask bit
                    // set, exactly as if the key were absent.
                    minIdentityCode = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    maxIdentityCode = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minSrcVersionCode = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maxSrcVersionCode = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"minIdentityCode":5,"maxIdentityCode":9} clears bits 0 and 1, giving
        // 0xfffffffc, so the reflective path runs and the two missing bounds come from
        // GrayFilter's defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GrayFilter(
                minIdentityCode!!,
                maxIdentityCode!!,
                minSrcVersionCode!!,
                maxSrcVersionCode!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GrayFilter> = this.constructorRef
                ?: GrayFilter::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor was looked up with five ints (four fields plus the mask) and Moshi's
            // marker type, so the call passes the values, mask0 and null in that order.
            return localConstructor.newInstance(
                minIdentityCode,
                maxIdentityCode,
                minSrcVersionCode,
                maxSrcVersionCode,
                mask0,
                null
            )
        }
    }

    /**
     * 45 is the exact length: a 21-character prefix, a 23-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.GrayFilter").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: GrayFilter?) {
        // Null is rejected with IllegalArgumentException rather than written as JSON null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("minIdentityCode")
        intAdapter.toJson(writer, value_.minIdentityCode)
        writer.name("maxIdentityCode")
        intAdapter.toJson(writer, value_.maxIdentityCode)
        writer.name("minSrcVersionCode")
        intAdapter.toJson(writer, value_.minSrcVersionCode)
        writer.name("maxSrcVersionCode")
        intAdapter.toJson(writer, value_.maxSrcVersionCode)
        writer.endObject()
    }
}
