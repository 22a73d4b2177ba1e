/*
 * Sends a JSON object to the firmware-check endpoint without blocking. It reports the parsed JSON
 * reply, or hands back the original request when the call fails.
 */
package com.dalrilor.bpen.httputil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiConfig;

/**
 * Posts JSON to the pen's firmware service, whose address the app's API setting gives.
 */
public class PostRequestUtil {
    public static final String FIRMWARE_CHECK_PATH = "/bpen/firmware/check";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /** The reply's JSON goes to onSuccess; a failed call or an unreadable reply to onError. */
    public static void postAsyncJsonobj(final JsonObject request, final PostCallback callback) {
        Request post = new Request.Builder()
                .url(ApiConfig.getBaseUrl() + FIRMWARE_CHECK_PATH)
                .post(RequestBody.create(request.toString(), JSON))
                .build();
        // enqueue returns at once. Both callbacks run later on an OkHttp worker thread, not on the
        // Android main thread.
        client.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject result;
                try {
                    // The HTTP status is not looked at: any body that parses as a JSON object
                    // counts as success. A body that is not an object, or bad JSON, throws a
                    // RuntimeException here and is reported through onError.
                    result = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (RuntimeException e) {
                    callback.onError(request);
                    return;
                } finally {
                    response.close();
                }
                // onSuccess runs after the finally block has closed the response and outside the
                // try, so an exception it throws is not turned into onError.
                callback.onSuccess(result);
            }
        });
    }
}
