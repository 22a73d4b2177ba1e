package com.vallenix.android.network.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.FormParam;
import unnamed.ParamsHolder;

/**
 * A request of the app's API: its URL and form, sent as a form POST unless a subclass builds
 * another request. execute runs it on the calling thread and returns the decoded result; call
 * runs it in the background and answers onSuccess or onFailed on the main thread.
 */
public abstract class AbstractApi<Form extends ParamsHolder, Result> {
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/octet-stream");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();
    private static final Executor background = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String url;
    public final Form form;

    protected AbstractApi(String url, Form form) {
        this.url = url;
        this.form = form;
    }

    public String buildUrl(String url) {
        return url;
    }

    public Request.Builder buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (FormParam param : form.listParams()) {
                body.add(param.getName(), param.getValue());
            }
        }
        return new Request.Builder().url(buildUrl(url)).post(body.build());
    }

    /** Turns the body of a successful answer into the result. */
    public abstract Result decodeResponse(String content) throws DecodeResponseException, ApiException;

    /** Runs the request on this thread; the activity, which may be null, is the caller's page. */
    public Result execute(Activity activity) throws RequestAbortedException, ApiException {
        String content;
        try (Response response = client.newCall(buildRequest().build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException("http " + response.code() + " for " + url);
            }
            content = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            throw new RequestAbortedException("request to " + url + " aborted", e);
        }
        return decodeResponse(content);
    }

    public Result syncCall(Activity activity) throws RequestAbortedException, ApiException {
        return execute(activity);
    }

    /** Runs the request in the background; the answer comes to onSuccess or onFailed. */
    public void call(Activity activity) {
        background.execute(() -> {
            try {
                Result result = execute(activity);
                mainHandler.post(() -> onSuccess(result));
            } catch (RequestAbortedException | ApiException e) {
                mainHandler.post(() -> onFailed(-1, e.getMessage()));
            }
        });
    }

    public void onSuccess(Result result) {
    }

    public void onFailed(int errorCode, String errorMessage) {
    }
}
