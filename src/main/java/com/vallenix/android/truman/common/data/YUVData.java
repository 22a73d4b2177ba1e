package com.vallenix.android.truman.common.data;

/** A video frame in YUV 4:2:0 planes and where on the view it is drawn. */
public class YUVData {
    public final Frame frame;
    public final Position position;

    public YUVData(Frame frame, Position position) {
        this.frame = frame;
        this.position = position;
    }

    /** One frame as the live engine sends it: planes y, u, v of a width x height picture, turned by rotation degrees. */
    public static class Frame {
        public int width;
        public int height;
        public int rotation;
        public byte[] y;
        public byte[] u;
        public byte[] v;
    }

    /** The area of the view a frame is drawn in. */
    public static class Position {
        public final float x;
        public final float y;
        public final int width;
        public final int height;

        public Position(float x, float y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
