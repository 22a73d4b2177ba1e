/*
 * Converts TopBar to and from JSON objects with Moshi, using the same mask-and-constructor scheme
 * as the TeacherStat adapter. Keys may arrive in any order, and unknown keys are skipped. The
 * three string properties treat a JSON null differently from the numeric ones. toJson writes every
 * property in declaration order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TopBarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopBar>() {
  /**
   * Position in this list is the branch number selectName yields below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "courseId", "currentVersion", "iconImage", "jumpPath")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "courseId")

  /**
   * Holds the default-argument constructor after its first reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TopBar>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("TopBar").append(')') }

  override fun fromJson(reader: JsonReader): TopBar {
    var id: Long = 0L
    var title: String? = null
    var courseId: Int = 0
    var currentVersion: Int = 0
    var iconImage: String? = null
    var jumpPath: String? = null
    // Bit i is cleared once property i (0 = id through 5 = jumpPath) is taken from the input.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = longAdapter.fromJson(reader)
          // A null id, courseId or currentVersion is dropped and its bit stays set, so the default
          // 0 is used.
          if (value != null) {
            id = value
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        }
        1 -> {
          // Strings are stored even when the JSON value is null, and the bit is still cleared;
          // since their defaults are also null, the result is the same.
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = intAdapter.fromJson(reader)
          if (value != null) {
            courseId = value
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        }
        3 -> {
          val value = intAdapter.fromJson(reader)
          if (value != null) {
            currentVersion = value
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        }
        4 -> {
          iconImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          jumpPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six low bits cleared means every key appeared, so the plain constructor is enough.
    if (mask0 == 0xffffffc0.toInt()) {
      return TopBar(
        id = id,
        title = title,
        courseId = courseId,
        currentVersion = currentVersion,
        iconImage = iconImage,
        jumpPath = jumpPath
      )
    } else {
      // For a partial object, for example one with only id and title, mask0 is 0xfffffffc, and the
      // constructor fills courseId, currentVersion, iconImage and jumpPath with their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          TopBar::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      return localConstructor.newInstance(
          id,
          title,
          courseId,
          currentVersion,
          iconImage,
          jumpPath,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TopBar?) {
    // A null TopBar is rejected with IllegalArgumentException, so writing a nullable value needs
    // the adapter wrapped with nullSafe().
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("courseId")
    intAdapter.toJson(writer, value_.courseId)
    writer.name("currentVersion")
    intAdapter.toJson(writer, value_.currentVersion)
    writer.name("iconImage")
    stringAdapter.toJson(writer, value_.iconImage)
    writer.name("jumpPath")
    stringAdapter.toJson(writer, value_.jumpPath)
    writer.endObject()
  }
}
