/*
 * All requests share one static OkHttp client and one main-looper handler. A subclass overrides
 * the empty hooks. execute calls onStart on the caller's thread and queues the call. The network
 * callback decodes the body on OkHttp's thread, and deliver posts the outcome back to the main
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET request for an image, such as a captcha. onStart runs before it is sent; onSuccess with
 * the decoded image or onFailed, then onFinish, run on the main thread.
 */
public class FormRequest<Form> {
    /**
     * Static, so every request reuses the same client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String url;
    public final Form form;

    public FormRequest(String url, Form form) {
        this.url = url;
        this.form = form;
    }

    public void onStart() {
    }

    public void onSuccess(Bitmap bitmap) {
    }

    public void onFailed(Throwable e) {
    }

    public void onFinish() {
    }

    /**
     * onStart runs synchronously on the calling thread before the call is queued; every later hook
     * arrives asynchronously.
     */
    public void execute(Activity activity) {
        onStart();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(activity, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body after decoding, on failed responses too; a
                // null body is allowed and is simply not closed.
                try (ResponseBody body = response.body()) {
                    // An HTTP error, a missing body, or bytes BitmapFactory cannot decode each
                    // give a null bitmap.
                    Bitmap bitmap = response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
                    // A null bitmap always becomes an error, so onSuccess never gets null; e.g. a
                    // 404 reports "no image: HTTP 404".
                    deliver(activity, bitmap, bitmap == null ? new IOException("no image: HTTP " + response.code()) : null);
                }
            }
        });
    }

    private void deliver(Activity activity, Bitmap bitmap, Throwable error) {
        mainHandler.post(() -> {
            // Once the activity is finishing the result is dropped, and neither onSuccess,
            // onFailed nor onFinish runs.
            if (activity.isFinishing()) {
                return;
            }
            if (error == null) {
                onSuccess(bitmap);
            } else {
                onFailed(error);
            }
            onFinish();
        });
    }
}
