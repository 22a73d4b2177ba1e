/*
 * Converts MemberLectureTab to and from JSON using an Int adapter and a String adapter taken from
 * Moshi. fromJson matches each key against a fixed list of names and skips any key not in it. It
 * then fills anything missing with 0 or an empty name. toJson writes the same three keys in a
 * fixed order.
 */
package com.vallenix.android.module.vip.course.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [MemberLectureTab].
 *
 * This adapter is not Java Serializable.
 */
public class MemberLectureTabJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberLectureTab>() {
  /**
   * The order matters: selectName returns the position of the matched name, so cases 0, 1 and 2 in
   * fromJson stand for id, courseId and name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "courseId", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): MemberLectureTab {
    var tabId: Int? = null
    var courseId: Int? = null
    var tabName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the adapter returns null, the `?:` keeps the value already read for that key.
        0 -> tabId = intAdapter.fromJson(reader) ?: tabId
        1 -> courseId = intAdapter.fromJson(reader) ?: courseId
        2 -> tabName = stringAdapter.fromJson(reader) ?: tabName
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys take defaults here; for example, {"name":"A"} gives id 0, courseId 0 and name
    // "A".
    return MemberLectureTab(
        id = tabId ?: 0,
        courseId = courseId ?: 0,
        name = tabName
        ?: ""
    )
    }

  override fun toJson(writer: JsonWriter, value: MemberLectureTab?) {
    // A null tab is written as a JSON null, not as an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("courseId")
    intAdapter.toJson(writer, value.courseId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MemberLectureTab").append(')')
    }
}
