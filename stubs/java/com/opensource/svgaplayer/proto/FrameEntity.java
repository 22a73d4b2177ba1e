// Stand-in for the SVGA player's protobuf frame entry (an animation renderer no registry serves):
// the shapes drawn in one frame of a sprite.
package com.opensource.svgaplayer.proto;

import java.util.List;

public final class FrameEntity {
    public final List<ShapeEntity> shapes;

    public FrameEntity(List<ShapeEntity> shapes) {
        this.shapes = shapes;
    }
}
