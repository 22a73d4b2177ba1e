/*
 * Extends PdfView with a render step that downloads a note PDF on an IO thread into the app cache
 * and shows it on the main thread, plus page-by-page scrolling. The cache file name combines the
 * URL's hash and the update time. A new updatedTime therefore fetches a fresh copy, while the same
 * pair reuses the file already on disk. Page numbers passed to the caller are shifted from the
 * view's zero-based index to start at 1.
 */
package com.vallenix.android.module.video.play.common.mark.note;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.pdf.PdfView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The class note's PDF: fetched once per update into the cache, then shown a page at a time. */
public class KeTangPdfView extends PdfView {

    public KeTangPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** pageListener hears page numbers from 1. */
    public void render(LifecycleOwner owner, String title, long updatedTime, String pdfUrl,
            OnPageChangeListener pageListener) {
        // The inherited listener reports zero-based pages; e.g. index 0 of 12 reaches pageListener
        // as 1 of 12.
        listener = (current, total) -> pageListener.onPageChanged(current + 1, total);
        File file = new File(getContext().getCacheDir(), "ketang_note_" + pdfUrl.hashCode() + "_" + updatedTime + ".pdf");
        Observable.fromCallable(() -> download(pdfUrl, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // CREATED or later means the owner is not destroyed; a result that arrives
                    // after destruction is dropped, so no data is set on a screen that has gone.
                    if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        setData(path);
                        // The first page is reported right after the data is set, together with
                        // the new page count.
                        pageListener.onPageChanged(1, getPageCount());
                    }
                }, Throwable::printStackTrace);
    }

    /** Fetches the web PDF at url into file unless it is there, and answers the file's path. */
    public static String download(String url, File file) throws Exception {
        if (!file.exists()) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("pdf " + response.code());
                }
                // Bytes go to a .part file and take the final name only after the copy finishes,
                // so a half-written download never passes the exists check on a later call.
                File part = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    // Copies up to 8 KB at a time until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
            }
        }
        return file.getPath();
    }

    public void nextPage() {
        // Moves one page past the centered one; with 5 pages and a center of 4, next is 5 and
        // nothing scrolls.
        int next = getCenterPosition() + 1;
        if (next < getPageCount()) {
            recyclerView.smoothScrollToPosition(next);
        }
    }

    public void prevPage() {
        // On the first page prev is -1 and nothing scrolls.
        int prev = getCenterPosition() - 1;
        if (prev >= 0) {
            recyclerView.smoothScrollToPosition(prev);
        }
    }
}
