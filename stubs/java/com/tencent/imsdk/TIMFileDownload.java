// Stand-in for the instant-messaging SDK (no registry serves it): fetches a message's file from its
// URL into a local path on a worker thread, and calls back on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

final class TIMFileDownload {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TIMFileDownload() {
    }

    static void fetch(String url, String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callback) {
        if (url == null || url.isEmpty()) {
            callback.onError(6004, "no file url");
            return;
        }
        new Thread(() -> {
            File target = new File(path);
            File part = new File(path + ".part");
            try {
                URLConnection connection = new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progress != null && total > 0) {
                            ProgressInfo info = new ProgressInfo(done, total);
                            MAIN.post(() -> progress.onSuccess(info));
                        }
                    }
                }
                if (!part.renameTo(target)) {
                    throw new java.io.IOException("can't write " + path);
                }
                MAIN.post(callback::onSuccess);
            } catch (Exception e) {
                part.delete();
                MAIN.post(() -> callback.onError(6014, e.getMessage()));
            }
        }, "im-download").start();
    }
}
