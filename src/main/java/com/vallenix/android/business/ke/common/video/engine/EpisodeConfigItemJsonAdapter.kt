/*
 * Reads and writes EpisodeConfigItem as a JSON object with the keys episodeType and aspect_w,
 * handing each value to an adapter obtained from Moshi. fromJson records in a bit mask which keys
 * arrived. When both arrived it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor by reflection, so Kotlin's default values fill the missing fields.
 */
package com.vallenix.android.business.ke.common.video.engine

import com.vallenix.android.truman.engine.MediaConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class EpisodeConfigItemJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeConfigItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("episodeType", "aspect_w")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "episodeType")

  private val mediaConfigAdapter: JsonAdapter<MediaConfig?> =
      moshi.adapter<MediaConfig?>(MediaConfig::class.java, emptySet(), "aspect_w")

  @Volatile
  private var constructorRef: Constructor<EpisodeConfigItem>? = null

  public override fun fromJson(reader: JsonReader): EpisodeConfigItem {
    var episodeType: Int = 0
    var aspect_w: MediaConfig? = null
    // Every bit starts set; bit 0 is cleared once episodeType is read and bit 1 once aspect_w is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null jumps to the next name without clearing bit 0, so episodeType keeps its
          // default.
          episodeType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          aspect_w = mediaConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
      // Both low bits clear gives 0xfffffffc; input holding only aspect_w leaves the mask at -3
      // and takes the reflective path.
      return if (mask0 == 0xfffffffc.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          EpisodeConfigItem(
            episodeType = episodeType,
              aspect_w = aspect_w
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<EpisodeConfigItem> = this.constructorRef ?:
              EpisodeConfigItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              MediaConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // mask0 marks which parameters take their defaults, and the trailing null fills the
          // marker parameter.
          localConstructor.newInstance(
              episodeType,
              aspect_w,
              mask0,
              null
          )      }
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EpisodeConfigItem").append(')')
    }

  override fun toJson(writer: JsonWriter, value_: EpisodeConfigItem?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("episodeType")
    intAdapter.toJson(writer, value_.episodeType)
    writer.name("aspect_w")
    mediaConfigAdapter.toJson(writer, value_.aspect_w)
    writer.endObject()
  }
}
