/*
 * Converts RadioVideoItemBean to and from JSON with Moshi, which finds this class by name because
 * the bean is annotated with @JsonClass(generateAdapter = true). Reading walks the object once and
 * matches each key against a prepared name list. Each value goes to one of three shared adapters,
 * for Long, Int and String. Writing emits all seven fields in a fixed order.
 */
package com.vallenix.android.module.vip.radio.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class RadioVideoItemBeanJsonAdapter(moshi: Moshi) : JsonAdapter<RadioVideoItemBean>() {
  /**
   * The order here fixes the index that selectName returns and that the when branches in fromJson
   * depend on; reordering either side swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "status",
    "beginTime",
    "endTime",
    "teacherName",
    "teacherAvatar",
    "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "teacherName")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RadioVideoItemBean").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RadioVideoItemBean {
    // These defaults remain for keys that are absent or whose adapter returns null, so a missing
    // id reads as 0 instead of failing.
    var id: Long = 0L
    var status: Int = 0
    var beginTime: Long = 0L
    var endTime: Long = 0L
    var teacherName: String = ""
    var teacherAvatar: String = ""
    var name: String = ""
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and unknown keys return -1 and are skipped
      // together with their value.
      when (reader.selectName(options)) {
        // On null, continue skips the assignment, so the field keeps its current value.
        0 -> id = longAdapter.fromJson(reader) ?: continue
        1 -> status = intAdapter.fromJson(reader) ?: continue
        2 -> beginTime = longAdapter.fromJson(reader) ?: continue
        3 -> endTime = longAdapter.fromJson(reader) ?: continue
        4 -> teacherName = stringAdapter.fromJson(reader) ?: continue
        5 -> teacherAvatar = stringAdapter.fromJson(reader) ?: continue
        6 -> name = stringAdapter.fromJson(reader) ?: continue
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    return RadioVideoItemBean(
        id = id,
        status = status,
        beginTime = beginTime,
        endTime = endTime,
        teacherName = teacherName,
        teacherAvatar = teacherAvatar,
        name = name)
  }

  override fun toJson(writer: JsonWriter, value: RadioVideoItemBean?) {
    // Null input is rejected, and the message points the caller to nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("beginTime")
    longAdapter.toJson(writer, value.beginTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("teacherName")
    stringAdapter.toJson(writer, value.teacherName)
    writer.name("teacherAvatar")
    stringAdapter.toJson(writer, value.teacherAvatar)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
