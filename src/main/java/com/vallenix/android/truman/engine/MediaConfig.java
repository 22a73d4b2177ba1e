/*
 * Holds audio settings (a channel count and three processing switches) and a map of video
 * constraints keyed by Integer. Every field is private and set only in a constructor, and no
 * accessor is declared.
 */
package com.vallenix.android.truman.engine;

import java.util.Map;

public class MediaConfig {
    private int channelCount;
    private boolean autoGainControl;
    private boolean noiseSuppression;
    private boolean echoCancellation;

    /**
     * Static nested class, so it can be built without a MediaConfig instance. It stores encode
     * size, preview size, maxQp, frame rate, bitrate in bits per second, resize mode and codeId
     * exactly as given.
     */
    public static class VideoConstraint {
        private int width;
        private int height;
        private int previewWidth;
        private int previewHeight;
        private int maxQp;
        private int frameRate;
        private int bitrateBps;
        private int resizeMode;
        private int codeId;

        public VideoConstraint(int width, int height, int previewWidth, int previewHeight, int maxQp,
            int frameRate, int bitrateBps, int resizeMode, int codeId) {
            this.width = width;
            this.height = height;
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.maxQp = maxQp;
            this.frameRate = frameRate;
            this.bitrateBps = bitrateBps;
            this.resizeMode = resizeMode;
            this.codeId = codeId;
        }
    }

    /**
     * Stored as passed, not copied, so later changes to the caller's map show through in this
     * object.
     */
    private Map<Integer, VideoConstraint> videoConstraints;

    public MediaConfig(
        int channelCount,
        boolean autoGainControl,
        boolean noiseSuppression,
        boolean echoCancellation,
        Map<Integer, VideoConstraint> videoConstraints
    ) {
        this.channelCount = channelCount;
        this.autoGainControl = autoGainControl;
        this.noiseSuppression = noiseSuppression;
        this.echoCancellation = echoCancellation;
        this.videoConstraints = videoConstraints;
    }
}
