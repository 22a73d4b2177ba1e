// Stand-in for the MuPDF drawing device (a native PDF renderer): close and destroy end its use.
package com.artifex.mupdf.fitz;

public class NativeDevice {
    public void close() {
    }

    public void destroy() {
    }
}
