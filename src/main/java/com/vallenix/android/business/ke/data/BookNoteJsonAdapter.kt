/*
 * Converts BookNote to and from a JSON object with Moshi, parsing the BookInfo list and the
 * Teacher through their own adapters. fromJson reads keys in any order and clears one mask bit per
 * stored value. It builds the note with the primary constructor only when all five keys were
 * stored; otherwise it reflectively calls the default-argument constructor so absent keys keep
 * their defaults. toJson writes all five names in declaration order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/** ADAPTER for [BookNote] */
class BookNoteJsonAdapter(moshi: Moshi) : JsonAdapter<BookNote>() {
  /**
   * Indexes 0 to 4 map to mask bits 0x1 to 0x10 in this order; reordering the names without
   * changing the when branches assigns values to the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("books", "pageCount", "hasNote", "teacher", "review")

  private val booksAdapter: JsonAdapter<List<BookInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BookInfo::class.java), emptySet(), "books")

  private val pageCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pageCount")

  private val hasNoteAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasNote")

  /**
   * Nested objects under "teacher" are parsed by Teacher's adapter from the same Moshi instance.
   */
  private val teacherAdapter: JsonAdapter<Teacher> = moshi.adapter(Teacher::class.java,
      emptySet(), "teacher")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "review")

  @Volatile
  private var constructorRef: Constructor<BookNote>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BookNote").append(')')
    }

  override fun fromJson(reader: JsonReader): BookNote {
    var _mask0 = -1
    var books: List<BookInfo>? = null
    var pageCount: Int = 0
    var hasNote: Boolean = false
    var teacher: Teacher? = null
    var review: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // books
          books = booksAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          // pageCount
          val _pageCount_ = pageCountAdapter.fromJson(reader)
          // Only a non-null count is stored and marked; a null result keeps the default 0 through
          // the still-set bit.
          if (_pageCount_ != null) {
            pageCount = _pageCount_
            _mask0 = _mask0 and 0x2.inv()
          }
        }
        2 -> {
          // hasNote
          val _hasNote_ = hasNoteAdapter.fromJson(reader)
          if (_hasNote_ != null) {
            hasNote = _hasNote_
            _mask0 = _mask0 and 0x4.inv()
          }
        }
        3 -> {
          // teacher
          teacher = teacherAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          // review
          review = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value moves the loop on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"hasNote":true,"review":"ok"} the mask is -1 with bits 0x4 and 0x10 cleared, giving
    // 0xffffffeb. Books, pageCount and teacher then come from their defaults through the
    // reflective branch.
    return if (_mask0 == 0xffffffe0.toInt()) {
      // Arguments in order.
      BookNote(
          books = books,
          pageCount = pageCount,
          hasNote = hasNote,
          teacher = teacher,
          review = review
      )
    } else {
      // Reflectively invoke the synthetic constructor: the last argument is a mask and the second
      // from last is a default arguments marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookNote> = this.constructorRef ?:
          BookNote::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Teacher::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }

      // Order must match BookNote's parameters, followed by the mask and a null marker; adding a
      // property changes this call, the lookup types and the mask constant.
      localConstructor.newInstance(
          books,
          pageCount,
          hasNote,
          teacher,
          review,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookNote?) {
    // A null note throws IllegalArgumentException; nullable use needs nullSafe().
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("books")
    booksAdapter.toJson(writer, value_.books)
    writer.name("pageCount")
    pageCountAdapter.toJson(writer, value_.pageCount)
    writer.name("hasNote")
    hasNoteAdapter.toJson(writer, value_.hasNote)
    writer.name("teacher")
    teacherAdapter.toJson(writer, value_.teacher)
    writer.name("review")
    stringAdapter.toJson(writer, value_.review)
    writer.endObject()
  }
}
