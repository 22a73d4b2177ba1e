/*
 * Puts the MuPDF fitz library behind the small PdfRender interface, so that views can count pages,
 * measure a page and draw a page into an Android Bitmap. open builds a MuPdfDocument, which opens
 * the file once in its constructor and keeps the Document until release. pageSize, renderPage and
 * release each take the shared ReentrantLock and reuse the single page field: they load the
 * requested page, use it and destroy it, so calls from different threads run one at a time. The
 * static block loads the native mupdf_java library when the class is first initialised, before any
 * fitz call can run.
 */
package com.vallenix.android.pdf;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.NativeDevice;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.vallenix.android.log.logback.ExternalMarker;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.LogHolder;

public class PdfDocuments {
    static {
        System.loadLibrary("mupdf_java");
    }

    /**
     * Never returns null. A file that fails to open still yields an object, and its getPageCount
     * reports 0.
     */
    public static PdfRender open(String filepath) {
        return new MuPdfDocument(filepath);
    }

    public interface PdfRender {
        int getPageCount();
        PointF pageSize(int pageIndex);
        void renderPage(int pageIndex, Bitmap bitmap);
        void release();
    }

    public static class MuPdfDocument implements PdfRender {
        public Document document;

        public Page page;

        /**
         * Serialises the methods that share the one page field, so one thread cannot destroy a
         * page while another is using it.
         */
        public ReentrantLock lock = new ReentrantLock();

        public MuPdfDocument(String filepath) {
            try {
                // If opening throws, the exception is only printed and document stays null. Every
                // method below checks for that and returns 0, a 0 by 0 size, or does nothing.
                document = Document.openDocument(filepath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public PointF pageSize(int pageIndex) {
            PointF pointF;
            lock.lock();
            try {
                // Any page left by an earlier call is destroyed before the next page is loaded. A
                // null document gives a 0 by 0 size.
                if(page != null) {
                    page.destroy();
                }
                if(document == null) {
                    return new PointF(0, 0);
                }
                page = document.loadPage(pageIndex);
                if (page == null) {
                    return new PointF(0, 0);
                }
                Rect bounds = page.getBounds();
                if(page != null) {
                    page.destroy();
                }
                // The size is the bounds' width and height in page units. For example, bounds from
                // 0,0 to 612,792 give a PointF of 612 by 792.
                pointF = new PointF(bounds.x1 - bounds.x0, bounds.y1 - bounds.y0);
            }finally {
                lock.unlock();
            }
            return pointF;
        }

        @Override
        public int getPageCount() {
            if(document == null) {
                return 0;
            }
            return document.countPages();
        }

        @Override
        public void renderPage(int pageIndex, Bitmap bitmap) {
            lock.lock();
            try {
                if(page != null) {
                    page.destroy();
                }
                if (document == null) {
                    return;
                }
                page = document.loadPage(pageIndex);
                if (page == null) {
                    return;
                }
                // The device draws straight into the caller's bitmap, starting at its origin.
                NativeDevice nativeDevice = new AndroidDrawDevice(bitmap, 0, 0);
                Matrix matrix = Matrix.Identity();
                int srcWidth = bitmap.getWidth();
                int srcHeight = bitmap.getHeight();
                Rect rect = page.getBounds();
                int width = (int)(rect.x1 - rect.x0);
                int height = (int)(rect.y1 - rect.y0);
                float factor = 1;
                // Chooses the smaller scale so the whole page fits the bitmap. For a 1080x1920
                // bitmap (ratio 0.5625) and a 612x792 page (ratio 0.77), the test is false, so
                // factor = 1080/612 ≈ 1.76. The page then draws 1080 wide and about 1398 tall,
                // inside the 1920 height.
                if(srcWidth * 1.0f / srcHeight >= width * 1.0f / height) {
                    factor = srcHeight * 1.0f / height;
                }else {
                    factor = srcWidth * 1.0f / width;
                }
                matrix.scale(factor);
                try {
                    // The device is closed and then destroyed even if running the page throws. The
                    // exception then reaches the outer catch, which logs it under the "pdf" marker
                    // instead of passing it to the caller.
                    page.run(nativeDevice, matrix, null);
                } finally {
                    try {
                        nativeDevice.close();
                    } finally {
                        nativeDevice.destroy();
                    }
                }
                if(page != null) {
                    page.destroy();
                }
            } catch (Exception e) {
                LogHolder.logger.error(ExternalMarker.create("pdf"), "", e);
            } finally {
                lock.unlock();
            }
        }

        @Override
        public void release() {
            lock.lock();
            try {
                if(page != null) {
                    page.destroy();
                }
                if(document != null) {
                    document.destroy();
                }
                // Setting document to null sends later calls down the null-document paths instead
                // of using a destroyed object.
                document = null;
            }finally {
                lock.unlock();
            }
        }
    }
}
