/*
 * Converts TeacherStat to and from JSON objects with Moshi. fromJson reads the six known keys in
 * any order through the shared int, float and long adapters and records in a bit mask which
 * properties were supplied. It then builds the object directly, or through Kotlin's
 * default-argument constructor so that missing keys keep the class defaults. toJson always writes
 * all six keys in declaration order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TeacherStatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeacherStat>() {
  /**
   * The index of each name in this list is the case number selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teacherId",
      "episodeCount", "scoreCount", "avgScore", "fiveGradeAvgScore",
      "updateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "teacherId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "avgScore")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updateTime")

  @Volatile
  private var constructorRef: Constructor<TeacherStat>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TeacherStat").append(')') }

  override fun fromJson(reader: JsonReader): TeacherStat {
    var teacherId: Int = 0
    var episodeCount: Int = 0
    var scoreCount: Int = 0
    var avgScore: Float = 0f
    var fiveGradeAvgScore: Float = 0f
    var updateTime: Long = 0L
    // Starts with every bit set, and bit i is cleared when property i (0 = teacherId through 5 =
    // updateTime) gets a non-null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = intAdapter.fromJson(reader)
          // A JSON null for a primitive field is ignored, which leaves its bit set so the
          // constructor default applies.
          if (value != null) {
            teacherId = value
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        }
        1 -> {
          val value = intAdapter.fromJson(reader)
          if (value != null) {
            episodeCount = value
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        }
        2 -> {
          val value = intAdapter.fromJson(reader)
          if (value != null) {
            scoreCount = value
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        }
        3 -> {
          val value = floatAdapter.fromJson(reader)
          if (value != null) {
            avgScore = value
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        }
        4 -> {
          val value = floatAdapter.fromJson(reader)
          if (value != null) {
            fiveGradeAvgScore = value
            mask0 = mask0 and 0xffffffef.toInt()
          }
        }
        5 -> {
          val value = longAdapter.fromJson(reader)
          if (value != null) {
            updateTime = value
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the six low bits are all cleared, so every key was present with a non-null
    // value.
    if (mask0 == 0xffffffc0.toInt()) {
      return TeacherStat(
        teacherId = teacherId,
        episodeCount = episodeCount,
        scoreCount = scoreCount,
        avgScore = avgScore,
        fiveGradeAvgScore = fiveGradeAvgScore,
        updateTime = updateTime
      )
    } else {
      // Set bits in mask0 tell the constructor which arguments to replace with defaults. For
      // example, if only teacherId and avgScore are present, bits 0 and 3 are cleared and the mask
      // is 0xfffffff6, so the other four properties take their declared defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          TeacherStat::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      return localConstructor.newInstance(
          teacherId,
          episodeCount,
          scoreCount,
          avgScore,
          fiveGradeAvgScore,
          updateTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeacherStat?) {
    // Throws IllegalArgumentException for a null value instead of writing JSON null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("teacherId")
    intAdapter.toJson(writer, value_.teacherId)
    writer.name("episodeCount")
    intAdapter.toJson(writer, value_.episodeCount)
    writer.name("scoreCount")
    intAdapter.toJson(writer, value_.scoreCount)
    writer.name("avgScore")
    floatAdapter.toJson(writer, value_.avgScore)
    writer.name("fiveGradeAvgScore")
    floatAdapter.toJson(writer, value_.fiveGradeAvgScore)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }
}
