/*
 * Reads and writes EpisodeDialogInfo.Image as a JSON object of five keys, sharing one String
 * adapter and one Int adapter across the fields. While reading, each recognised key stores its
 * value in a local and clears one bit of mask0. After the object ends, the mask decides whether
 * the plain constructor can be called or whether the Kotlin defaults constructor must be looked up
 * by reflection and cached in constructorRef. Writing emits all five keys in declaration order.
 */
package com.vallenix.android.home.dialog.episode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class EpisodeDialogInfo_ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpisodeDialogInfo.Image>() {
  /**
   * Positions 0 to 4 must match both the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundImage", "imageWidth",
      "imageHeight", "linkType", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "backgroundImage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "imageWidth")

  /**
   * Filled on the first read that needs defaults and reused afterwards; it is volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<EpisodeDialogInfo.Image>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(EpisodeDialogInfo.Image)"

  public override fun fromJson(reader: JsonReader): EpisodeDialogInfo.Image {
    var backgroundImage: String = ""
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var linkType: Int = 0
    var link: String = ""
    // A cleared bit marks a parameter that was read from the JSON; null values keep the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          backgroundImage = stringAdapter.fromJson(reader) ?: continue
          // Masking with -2 clears bit 0; the later branches clear bits 1 through 4 with -3, -5,
          // -9 and -17.
          mask0 = mask0 and -2
        }
        1 -> {
          imageWidth = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and -3
        }
        2 -> {
          imageHeight = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and -5
        }
        3 -> {
          linkType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and -9
        }
        4 -> {
          link = stringAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, meaning every field came from the JSON. Example:
    // reading only backgroundImage and link leaves mask0 at 0xffffffee, so the reflective path
    // runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EpisodeDialogInfo.Image(
          backgroundImage = backgroundImage,
          imageWidth = imageWidth,
          imageHeight = imageHeight,
          linkType = linkType,
          link = link
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<EpisodeDialogInfo.Image> = this.constructorRef ?:
          EpisodeDialogInfo.Image::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // The defaults constructor takes the mask as an extra argument and uses a field's declared
      // default wherever its bit is still set, ignoring the local value passed for it; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          backgroundImage,
          imageWidth,
          imageHeight,
          linkType,
          link,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EpisodeDialogInfo.Image?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("backgroundImage")
    stringAdapter.toJson(writer, value_.backgroundImage)
    writer.name("imageWidth")
    intAdapter.toJson(writer, value_.imageWidth)
    writer.name("imageHeight")
    intAdapter.toJson(writer, value_.imageHeight)
    writer.name("linkType")
    intAdapter.toJson(writer, value_.linkType)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
