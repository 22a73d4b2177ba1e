// Stand-in for the SVGA player's protobuf sprite entry (an animation renderer no registry serves):
// the image a sprite draws, its matte's key, and its frames.
package com.opensource.svgaplayer.proto;

import java.util.List;

public final class SpriteEntity {
    public final String imageKey;
    public final String matteKey;
    public final List<FrameEntity> frames;

    public SpriteEntity(String imageKey, String matteKey, List<FrameEntity> frames) {
        this.imageKey = imageKey;
        this.matteKey = matteKey;
        this.frames = frames;
    }
}
