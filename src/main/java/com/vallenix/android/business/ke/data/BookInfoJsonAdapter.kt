/*
 * Converts BookInfo to and from a JSON object with Moshi, using a long adapter for bookId and a
 * list adapter that delegates each element to BookRange's adapter. fromJson clears one mask bit
 * per stored key. It uses the primary constructor when both keys were stored, and otherwise the
 * reflective default-argument constructor. toJson writes both names.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/** ADAPTER for [BookInfo] */
class BookInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BookInfo>() {
  /**
   * Index 0 is bookId (bit 0x1) and index 1 is pageRanges (bit 0x2); the when branches and the
   * mask depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookId", "pageRanges")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bookId")

  private val pageRangesAdapter: JsonAdapter<List<BookRange>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BookRange::class.java), emptySet(), "pageRanges")

  /**
   * Filled on the first reflective build and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<BookInfo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BookInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): BookInfo {
    var _mask0 = -1
    var bookId: Long = 0
    var pageRanges: List<BookRange>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bookId
          val _bookId_ = longAdapter.fromJson(reader)
          if (_bookId_ != null) {
            bookId = _bookId_
            _mask0 = _mask0 and 0x1.inv()
          }
        }
        1 -> {
          // pageRanges
          pageRanges = pageRangesAdapter.fromJson(reader)
          // The key is marked present even when its value is null, so an explicit JSON null still
          // counts as supplied.
          _mask0 = _mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the two low bits of -1 gives 0xfffffffc. {"bookId":3} leaves 0xfffffffe, so
    // pageRanges takes its default null through the reflective call.
    return if (_mask0 == 0xfffffffc.toInt()) {
      // Arguments in order.
      BookInfo(
          bookId = bookId,
          pageRanges = pageRanges
      )
    } else {
      // Reflectively invoke the synthetic constructor: the last argument is a mask and the second
      // from last is a default arguments marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookInfo> = this.constructorRef ?:
          BookInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }

      // Arguments follow the constructor's parameter order, with the mask and a null marker last.
      localConstructor.newInstance(
          bookId,
          pageRanges,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookInfo?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("bookId")
    longAdapter.toJson(writer, value_.bookId)
    writer.name("pageRanges")
    pageRangesAdapter.toJson(writer, value_.pageRanges)
    writer.endObject()
  }
}
