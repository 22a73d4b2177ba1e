/*
 * Converts `Teacher` to and from JSON with eight keys, delegating ints, strings and the two nested
 * objects to adapters obtained from Moshi. `fromJson` tracks which keys were assigned in the low
 * eight bits of a mask. When every key was assigned, it calls the constructor directly; otherwise
 * it calls the cached reflective default-arguments constructor with that mask. `toJson` writes
 * every key in declaration order through the same delegates.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
class TeacherJsonAdapter(moshi: Moshi) : JsonAdapter<Teacher>() {
  /**
   * Each name's position is the index `selectName` returns, matching the `when` branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "name", "brief",
      "desc", "avatar", "teacherStat", "auditionEpisode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val teacherStatAdapter: JsonAdapter<TeacherStat?> =
      moshi.adapter<TeacherStat?>(TeacherStat::class.java, emptySet(), "teacherStat")

  private val nullableTeacherAuditionVideoAdapter: JsonAdapter<TeacherAuditionVideo?> =
      moshi.adapter<TeacherAuditionVideo?>(TeacherAuditionVideo::class.java, emptySet(),
      "auditionEpisode")

  @Volatile
  private var constructorRef: Constructor<Teacher>? = null

  override fun fromJson(reader: JsonReader): Teacher {
    var mask0 = -1
    // Starts at 0, but when the key is missing its mask bit stays set, and the constructor applies
    // `Teacher`'s own default.
    var id: Int? = 0
    var userId: Int? = 0
    var name: String? = null
    var brief: String? = null
    var desc: String? = null
    var avatar: String? = null
    var teacherStat: TeacherStat? = null
    var auditionEpisode: TeacherAuditionVideo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id; a null value keeps the default
          id = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // userId; a null value keeps the default
          userId = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          name = stringAdapter.fromJson(reader)
          // Each branch clears its own bit: name bit 2, brief bit 3, desc bit 4, avatar bit 5,
          // teacherStat bit 6, auditionEpisode bit 7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // brief
          brief = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // desc
          desc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // avatar
          avatar = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // teacherStat
          teacherStat = teacherStatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // auditionEpisode
          auditionEpisode = nullableTeacherAuditionVideoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared, so every key was present and `id` and
    // `userId` hold parsed values.
    if (mask0 == 0xffffff00.toInt()) {
      return Teacher(
          id!!,
          userId!!,
          name,
          brief,
          desc,
          avatar,
          teacherStat,
          auditionEpisode
      )
    } else {
      // Looks up the synthetic constructor taking the eight fields plus the mask and marker, and
      // caches it in `constructorRef` for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: Teacher::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, TeacherStat::class.java, TeacherAuditionVideo::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          constructorRef = it }
      // JSON with only `id` and `name` gives mask 0xfffffffa; bits 1 and 3 to 7 stay set, so
      // `userId`, `brief`, `desc`, `avatar`, `teacherStat` and `auditionEpisode` take defaults.
      return localConstructor.newInstance(
          id,
          userId,
          name,
          brief,
          desc,
          avatar,
          teacherStat,
          auditionEpisode,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Teacher").append(')') }

  override fun toJson(writer: JsonWriter, value_: Teacher?) {
    // A null `Teacher` throws `IllegalArgumentException` before any output is written.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brief")
    stringAdapter.toJson(writer, value_.brief)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("teacherStat")
    teacherStatAdapter.toJson(writer, value_.teacherStat)
    writer.name("auditionEpisode")
    nullableTeacherAuditionVideoAdapter.toJson(writer, value_.auditionEpisode)
    writer.endObject()
  }
}
