// Stand-in for the MuPDF matrix (a native PDF renderer's transform): the affine a b c d e f.
package com.artifex.mupdf.fitz;

public class Matrix {
    public float a = 1, b, c, d = 1, e, f;

    public static Matrix Identity() {
        return new Matrix();
    }

    public Matrix scale(float s) {
        a *= s;
        b *= s;
        c *= s;
        d *= s;
        return this;
    }

    android.graphics.Matrix toAndroid() {
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(new float[]{a, c, e, b, d, f, 0, 0, 1});
        return m;
    }
}
