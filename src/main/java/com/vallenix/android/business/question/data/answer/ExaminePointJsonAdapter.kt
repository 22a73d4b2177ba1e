/*
 * Reads and writes ExaminePoint as a JSON object keyed startIndex, endIndex, value and score.
 * fromJson fills locals while scanning names and clears one bit of mask per key it accepts. It
 * then builds the point through the plain constructor when all four keys arrived, or else through
 * a reflective default-filling constructor that it looks up once and caches. toJson writes all
 * four keys in a fixed order.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ExaminePointJsonAdapter(moshi: Moshi) : JsonAdapter<ExaminePoint>() {
    /**
     * Cached default-filling constructor; volatile so a lookup stored by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExaminePoint>? = null
    /**
     * The key order here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("startIndex", "endIndex", "value", "score")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "startIndex")
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")
    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "score")

    override fun fromJson(reader: JsonReader): ExaminePoint {
        reader.beginObject()
        // Placeholder values; a field whose key is missing gets its declared default from the
        // constructor, not these.
        var startIndex = 0
        var endIndex = 0
        var value: String? = null
        var score = 0f
        // a bit still set in mask leaves that parameter to its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val non_nulls = intAdapter.fromJson(reader)
                    if (non_nulls != null) {
                        mask = mask and 0x1.inv()
                        startIndex = non_nulls // non-null
                    }
                }
                1 -> {
                    val non_nulls = intAdapter.fromJson(reader)
                    if (non_nulls != null) {
                        mask = mask and 0x2.inv()
                        endIndex = non_nulls // non-null
                    }
                }
                2 -> {
                    // Unlike the number keys, a JSON null here still clears the bit, so an
                    // explicit null gives value = null instead of the default empty string.
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    val non_nulls = floatAdapter.fromJson(reader)
                    if (non_nulls != null) {
                        mask = mask and 0x8.inv()
                        score = non_nulls // non-null
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0-3 stand for the four keys, and all of them cleared means every key was read.
        // Example: with only startIndex and score present, mask is -1 & ~1 & ~8 = 0xfffffff6, so
        // the else branch runs and endIndex and value take -1 and the empty string.
        return if (mask == 0xfffffff0.toInt()) {
            ExaminePoint(
                    startIndex = startIndex,
                    endIndex = endIndex,
                    value = value,
                    score = score)
        } else {
            val localConstructor: Constructor<ExaminePoint> = constructorRef
                    ?: ExaminePoint::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Float::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // The trailing mask tells the synthetic constructor which parameters to replace with
            // defaults; the null fills its marker parameter.
            localConstructor.newInstance(
                    startIndex,
                    endIndex,
                    value,
                    score,
                    mask,
                    null)
        }
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExaminePoint").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: ExaminePoint?) {
        // A null point is rejected rather than written as JSON null.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("startIndex")
        intAdapter.toJson(writer, value_.startIndex)
        writer.name("endIndex")
        intAdapter.toJson(writer, value_.endIndex)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
