// Stand-in for the SVGA animation player (a renderer, not rebuilt): a parsed animation is only
// the asset it came from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
