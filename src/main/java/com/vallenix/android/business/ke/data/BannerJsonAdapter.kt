/*
 * Converts Banner to and from a JSON object with Moshi. fromJson reads keys in any order and
 * clears one mask bit per value it stores. It then calls the primary constructor if all five keys
 * were stored; otherwise it reflectively calls Kotlin's default-argument constructor so absent
 * keys keep their declared defaults. toJson writes all five names in declaration order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/** ADAPTER for [Banner] */
class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
  /**
   * Name order fixes the indexes selectName returns; it must match the when branches and the mask
   * bits, with id as bit 0x1 and jumpPath as 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "courseId",
      "bannerImage", "jumpPath")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "courseId")

  @Volatile
  private var constructorRef: Constructor<Banner>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Banner").append(')')
    }

  override fun fromJson(reader: JsonReader): Banner {
    // All bits start set; a set bit tells the default-argument constructor to use that parameter's
    // declared default.
    var _mask0 = -1
    var id: Long = 0
    var title: String? = null
    var courseId: Int = 0
    var bannerImage: String? = null
    var jumpPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          val _id_ = longAdapter.fromJson(reader)
          // A null result leaves bit 0x1 set, so id falls back to its default 0.
          if (_id_ != null) {
            id = _id_
            _mask0 = _mask0 and 0x1.inv()
          }
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          // courseId
          val _courseId_ = intAdapter.fromJson(reader)
          if (_courseId_ != null) {
            courseId = _courseId_
            _mask0 = _mask0 and 0x4.inv()
          }
        }
        3 -> {
          // bannerImage
          bannerImage = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          // jumpPath
          jumpPath = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all five keys clears the low five bits of -1, giving 0xffffffe0. For
    // {"id":7,"title":"a"} the mask is 0xfffffffc, so the reflective branch runs and courseId,
    // bannerImage and jumpPath get 0, null and null.
    return if (_mask0 == 0xffffffe0.toInt()) {
      // Arguments in order.
      Banner(
          id = id,
          title = title,
          courseId = courseId,
          bannerImage = bannerImage,
          jumpPath = jumpPath
      )
    } else {
      // Reflectively invoke the synthetic constructor: the last argument is a mask and the second
      // from last is a default arguments marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Banner> = this.constructorRef ?:
          Banner::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }

      // Arguments follow Banner's parameter order, then the mask, then null for the marker; adding
      // a field changes this call, the lookup types and the mask constant.
      localConstructor.newInstance(
          id,
          title,
          courseId,
          bannerImage,
          jumpPath,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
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
    writer.name("bannerImage")
    stringAdapter.toJson(writer, value_.bannerImage)
    writer.name("jumpPath")
    stringAdapter.toJson(writer, value_.jumpPath)
    writer.endObject()
  }
}
