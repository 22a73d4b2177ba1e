// Stand-in for the SVGA player's protobuf shape entry (an animation renderer no registry serves):
// its type; a KEEP shape keeps the previous frame's shapes.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
    public enum ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    public final ShapeType type;

    public ShapeEntity(ShapeType type) {
        this.type = type;
    }
}
