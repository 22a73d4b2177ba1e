package com.vallenix.android.business.ke.common.video.yuvplayer;

/**
 * 3x3 matrices for 2D transforms, stored column by column as glUniformMatrix3fv takes them.
 * Each operation applies after the ones already in the matrix, to the points it is given first.
 */
public final class Matrix3 {

    /** Pixels of a width x height area (y down) to clip space (-1..1, y up). */
    public static float[] orthoMatrix(float width, float height) {
        return new float[]{
                2f / width, 0, 0,
                0, -2f / height, 0,
                -1, 1, 1};
    }

    public static float[] translate(float[] m, float tx, float ty) {
        return multiply(m, new float[]{1, 0, 0, 0, 1, 0, tx, ty, 1});
    }

    /** Rotates by the angle in radians. */
    public static float[] rotate(float[] m, float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        return multiply(m, new float[]{c, s, 0, -s, c, 0, 0, 0, 1});
    }

    public static float[] scale(float[] m, float sx, float sy) {
        return multiply(m, new float[]{sx, 0, 0, 0, sy, 0, 0, 0, 1});
    }

    static float[] multiply(float[] a, float[] b) {
        float[] r = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                float sum = 0;
                for (int k = 0; k < 3; k++) {
                    sum += a[k * 3 + row] * b[col * 3 + k];
                }
                r[col * 3 + row] = sum;
            }
        }
        return r;
    }
}
