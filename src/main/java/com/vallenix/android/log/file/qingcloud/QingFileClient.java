/*
 * Uploads a list of files with PUT requests through one shared OkHttp client, each to the service
 * host followed by the remote folder and the file name. Requests run one after another on the io
 * scheduler. Running byte totals go to onProgress, the first failure to onError and completion to
 * onSuccess, and the returned Disposable stops the chain.
 */
package com.vallenix.android.log.file.qingcloud;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiHosts;

/**
 * Client of the file bucket that logs are uploaded to: each file is put under the remote folder.
 */
public class QingFileClient {

    public interface UploadCallback {
        void onError(Throwable throwable);

        void onSuccess();

        void onProgress(long total, long current);
    }

    /**
     * One shared instance, so every upload uses the same client and its connection pool.
     */
    private static final QingFileClient instance = new QingFileClient();

    private final OkHttpClient client = new OkHttpClient();

    public static QingFileClient getInstance() {
        return instance;
    }

    /** Puts the files one by one on a background thread, reporting bytes sent after each. */
    public Disposable upload(String remoteDir, List<File> files, UploadCallback callback) {
        // The total is summed before any upload, so every progress call reports the same
        // denominator.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        final long totalBytes = total;
        // No observeOn follows, so all three callbacks run on the io thread.
        return Observable.fromIterable(files)
                .subscribeOn(Schedulers.io())
                .scan(0L, (sent, file) -> {
                    Request request = new Request.Builder()
                            .url(ApiHosts.buildServiceHost("qingcloud") + "/" + remoteDir + "/" + file.getName())
                            .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                            .build();
                    // try-with-resources closes the response. A non-success code throws, which
                    // ends the stream through onError, and the remaining files are not sent.
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IllegalStateException("upload failed: " + response.code());
                        }
                    }
                    return sent + file.length();
                })
                .skip(1)
                .subscribe(sent -> callback.onProgress(totalBytes, sent), callback::onError, callback::onSuccess);
    }
}
