/*
 * Builds a sprite's image key, matte key and frame list, from either JSON or a protobuf
 * SpriteEntity. Both paths follow one rule: a frame whose first layer is a matte takes over the
 * layers of the frame just before it.
 */
package unnamed

import com.opensource.svgaplayer.proto.FrameEntity
import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SvgaSprite {
    val imageKey: String?
    val matteKey: String?
    val frames: List<SvgaFrame>

    constructor(json: JSONObject) {
        imageKey = json.optString("imageKey")
        matteKey = json.optString("matteKey")
        val tmp = mutableListOf<SvgaFrame>()
        val framesArray = json.optJSONArray("frames")
        if (framesArray != null) {
            val count = framesArray.length()
            for (n in 0 until count) {
                // Entries that are not JSON objects are skipped, so they add no frame and never
                // count as the previous frame.
                val frameObj = framesArray.optJSONObject(n) ?: continue
                val frame = SvgaFrame(frameObj)
                // The first kept frame has no predecessor, so it inherits nothing even if it
                // starts with a matte.
                if (frame.layers.isNotEmpty() && frame.layers.first().isMatte && tmp.size > 0) {
                    frame.inheritLayers(tmp.last().layers)
                }
                tmp.add(frame)
            }
        }
        // Frames are copied into a read-only list.
        frames = tmp.toList()
    }

    constructor(entity: SpriteEntity) {
        imageKey = entity.imageKey
        matteKey = entity.matteKey
        var previous: SvgaFrame? = null
        // A missing frame list gives a sprite with no frames; previous always holds the last
        // mapped frame.
        frames = entity.frames?.map { it: FrameEntity ->
            val frame = SvgaFrame(it)
            val last = previous
            if (frame.layers.isNotEmpty() && frame.layers.first().isMatte && last != null) {
                frame.inheritLayers(last.layers)
            }
            previous = frame
            frame
        } ?: emptyList()
    }
}
