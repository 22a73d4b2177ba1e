// Stand-in for the SVGA animation player (a renderer, not rebuilt): "parsing" an asset succeeds
// when the asset exists and fails otherwise.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static SVGAParser shared;
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    public static class Companion {
        public SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(com.vallenix.android.common.TinkerManager.getInstance().getContext());
            }
            return shared;
        }
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /**
     * Answers at once on the caller's thread, without parsing, and ignores playCallback; the SVGA
     * player parses in the background and answers on the main thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        try (InputStream in = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity(name));
        } catch (IOException e) {
            callback.onError();
        }
    }
}
