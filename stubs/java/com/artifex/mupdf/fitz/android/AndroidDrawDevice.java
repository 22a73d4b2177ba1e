// Stand-in for the MuPDF bitmap device (a native PDF renderer): pages are drawn into this bitmap.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.NativeDevice;

public class AndroidDrawDevice extends NativeDevice {
    public final Bitmap bitmap;
    public final int originX;
    public final int originY;

    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.originX = xOrigin;
        this.originY = yOrigin;
    }
}
