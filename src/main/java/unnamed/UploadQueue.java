package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local image files, one after another in the order queued, each with a PUT of its bytes to
 * the pre-signed URL the server handed out for it. enqueue waits for its upload and throws its
 * failure.
 */
public class UploadQueue {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public void enqueue(String path, String uploadUrl) throws Exception {
        WORKER.submit(() -> {
            upload(path, uploadUrl);
            return null;
        }).get();
    }

    private static void upload(String path, String uploadUrl) throws IOException {
        RequestBody body = RequestBody.create(new File(path), MediaType.parse("image/jpeg"));
        Request request = new Request.Builder().url(uploadUrl).put(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // The answer's body is not needed: the resource id was handed out with the URL.
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
        }
    }
}
