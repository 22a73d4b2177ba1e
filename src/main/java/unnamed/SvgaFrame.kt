package unnamed

import com.opensource.svgaplayer.proto.FrameEntity
import com.opensource.svgaplayer.proto.ShapeEntity
import org.json.JSONObject

/**
 * One frame of an SVGA sprite: its layers (the frame's shapes). A layer of type "keep" is a matte
 * that stands for the previous frame's layers, which SvgaSprite hands on with inheritLayers.
 */
class SvgaFrame {
    var layers: List<Layer> = emptyList()
        private set

    constructor(json: JSONObject) {
        val shapes = json.optJSONArray("shapes")
        if (shapes != null) {
            layers = (0 until shapes.length()).mapNotNull { shapes.optJSONObject(it) }
                .map { Layer(it.optString("type") == "keep") }
        }
    }

    constructor(entity: FrameEntity) {
        layers = entity.shapes?.map { Layer(it.type == ShapeEntity.ShapeType.KEEP) } ?: emptyList()
    }

    fun inheritLayers(previous: List<Layer>) {
        layers = previous
    }

    class Layer(val isMatte: Boolean)
}
