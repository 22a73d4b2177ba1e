// Stand-in for the MuPDF page (a native PDF renderer): one open page of android.graphics.pdf.PdfRenderer.
package com.artifex.mupdf.fitz;

import android.graphics.pdf.PdfRenderer;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

public class Page {
    private final PdfRenderer.Page page;
    private boolean closed;

    Page(PdfRenderer.Page page) {
        this.page = page;
    }

    public Rect getBounds() {
        return new Rect(0, 0, page.getWidth(), page.getHeight());
    }

    /** Draws the page into the device's bitmap through the matrix; the cookie is not used. */
    public void run(NativeDevice device, Matrix ctm, Object cookie) {
        if (device instanceof AndroidDrawDevice) {
            AndroidDrawDevice draw = (AndroidDrawDevice) device;
            android.graphics.Matrix transform = ctm.toAndroid();
            transform.postTranslate(-draw.originX, -draw.originY);
            page.render(draw.bitmap, null, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
    }

    public void destroy() {
        if (!closed) {
            closed = true;
            page.close();
        }
    }
}
