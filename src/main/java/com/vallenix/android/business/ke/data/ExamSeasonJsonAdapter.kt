/*
 * Maps ExamSeason to and from a JSON object. One shared Int adapter handles id, courseId and
 * labelId, and a String adapter handles name. fromJson records in a bit mask which keys it read.
 * If all four were read it calls the constructor directly; otherwise a reflected default-argument
 * constructor, cached in constructorRef, supplies defaults for the rest. toJson writes all four
 * keys in a fixed order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ExamSeasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExamSeason>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "courseId", "labelId")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    @JvmField
    var constructorRef: Constructor<ExamSeason>? = null

    override fun fromJson(reader: JsonReader): ExamSeason {
        var id: Int? = 0
        var name: String? = null
        var courseId: Int? = 0
        var labelId: Int? = 0
        // Bit 0 is id, bit 1 is name, bit 2 is courseId and bit 3 is labelId; a key that is never
        // read keeps its bit set.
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
                    // A null from intAdapter makes continue skip the assignment, so id stays 0 and
                    // bit 0 stays set.
                    id = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike the Int keys, a JSON null is kept here: name is assigned null and its
                    // bit is cleared, so it counts as supplied.
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    courseId = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    labelId = intAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // {"id":5,"name":"x"} clears bits 0 and 1, giving 0xfffffffc, so that case takes the
        // reflective path with courseId and labelId at their defaults.
        if (mask == 0xfffffff0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return ExamSeason(
                id!!,
                name,
                courseId!!,
                labelId!!
            )
        } else {
            // The parameter list must match ExamSeason's property order: Int, String, Int, Int,
            // followed by the Int mask and the marker.
            val localConstructor = constructorRef ?:
                    ExamSeason::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        constructorRef = it }
            return localConstructor.newInstance(
                id,
                name,
                courseId,
                labelId,
                mask,
              /* DefaultConstructorMarker */ null)
        }
    }

    override fun toString(): String {
        // 32 is 21 characters for "GeneratedJsonAdapter(", plus 10 for "ExamSeason", plus 1 for
        // ")".
        return (32).let { capacity ->
            StringBuilder(capacity).apply { append("GeneratedJsonAdapter(").append("ExamSeason").append(')') }
        }.toString()
    }

    override fun toJson(writer: JsonWriter, value_: ExamSeason?) {
        // Passing null throws IllegalArgumentException; callers that need null output must use
        // nullSafe().
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("courseId")
        intAdapter.toJson(writer, value_.courseId)
        writer.name("labelId")
        intAdapter.toJson(writer, value_.labelId)
        writer.endObject()
    }
}
