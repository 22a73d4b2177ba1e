/*
 * Converts EpisodeDialogInfo to and from a JSON object with the two keys "episode" and "image",
 * handing each value to the Moshi adapter for its type. Reading requires both keys to be present
 * with a usable value, and writing emits both keys in that order.
 */
package com.vallenix.android.home.dialog.episode

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EpisodeDialogInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpisodeDialogInfo>() {
  /**
   * The order matters: selectName returns 0 for "episode" and 1 for "image", matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episode", "image")

  private val episodeAdapter: JsonAdapter<Episode> = moshi.adapter(Episode::class.java, emptySet(),
      "episode")

  private val imageAdapter: JsonAdapter<EpisodeDialogInfo.Image> =
      moshi.adapter(EpisodeDialogInfo.Image::class.java, emptySet(), "image")

  public override fun toString(): String = "GeneratedJsonAdapter(EpisodeDialogInfo)"

  public override fun fromJson(reader: JsonReader): EpisodeDialogInfo {
    var episode: Episode? = null
    var image: EpisodeDialogInfo.Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may repeat; a later non-null value replaces an earlier one, so {"image":a,"image":b}
      // keeps b.
      when (reader.selectName(options)) {
        // A null value keeps an earlier read value and only fails when none was read yet.
        0 -> episode = episodeAdapter.fromJson(reader) ?: episode ?: throw Util.unexpectedNull("episode",
            "episode", reader)
        1 -> image = imageAdapter.fromJson(reader) ?: image ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object is consumed, so a key that never appeared is reported here,
    // naming the absent property.
    return EpisodeDialogInfo(
        episode = episode ?: throw Util.missingProperty("episode", "episode", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EpisodeDialogInfo?) {
    // A null value is rejected here rather than written as JSON null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("episode")
    episodeAdapter.toJson(writer, value_.episode)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
