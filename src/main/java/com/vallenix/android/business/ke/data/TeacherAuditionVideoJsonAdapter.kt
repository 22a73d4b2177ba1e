/*
 * Converts `TeacherAuditionVideo` to and from a JSON object with the keys `episodeTitle` and
 * `episodeVideoUrl`, using one nullable string adapter from Moshi for both. While reading, a bit
 * mask records which keys appeared. When both did, the primary constructor runs directly.
 * Otherwise the Kotlin default-arguments constructor is found by reflection, cached, and told
 * through the mask which parameters to default. Unknown keys are skipped.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
class TeacherAuditionVideoJsonAdapter(moshi: Moshi) : JsonAdapter<TeacherAuditionVideo>() {
  /**
   * `selectName` returns an index into this list, so the `when` branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episodeTitle", "episodeVideoUrl"
      )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "episodeTitle")

  @Volatile
  private var constructorRef: Constructor<TeacherAuditionVideo>? = null

  override fun fromJson(reader: JsonReader): TeacherAuditionVideo {
    // Starts with all bits set; each bit still set at the end marks a parameter left to its
    // default.
    var mask0 = -1
    var episodeTitle: String? = null
    var episodeVideoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // episodeTitle
          episodeTitle = stringAdapter.fromJson(reader)
          // Clears bit 0 to mark `episodeTitle` as seen; a JSON null still counts as seen, so an
          // explicit null replaces the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // episodeVideoUrl
          episodeVideoUrl = stringAdapter.fromJson(reader)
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
    // 0xfffffffc has only the two low bits cleared, meaning both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      return TeacherAuditionVideo(
          episodeTitle,
          episodeVideoUrl
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: TeacherAuditionVideo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { constructorRef = it }
      // The trailing null fills the `DefaultConstructorMarker` slot. With only `episodeTitle`
      // present, the mask is 0xfffffffe, so bit 1 makes `episodeVideoUrl` take its default.
      return localConstructor.newInstance(
          episodeTitle,
          episodeVideoUrl,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TeacherAuditionVideo").append(')') }

  override fun toJson(writer: JsonWriter, value_: TeacherAuditionVideo?) {
    // Throws `IllegalArgumentException` for a null value instead of writing anything.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("episodeTitle")
    stringAdapter.toJson(writer, value_.episodeTitle)
    writer.name("episodeVideoUrl")
    stringAdapter.toJson(writer, value_.episodeVideoUrl)
    writer.endObject()
  }
}
