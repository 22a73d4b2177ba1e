/*
 * Turns a parsed recognition reply into a RecognizeCallback call: a missing Response or an Error
 * is routed through onFailed as a RecognizeException, and the result text is posted through
 * AppRuntime to callback.onResult.
 */
package com.vallenix.android.speech.tencent;

import androidx.annotation.NonNull;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.retrofit.observer.BaseObserver;

import unnamed.RecognizeCallback;

class RecognizeResultObserver extends BaseObserver<RecognizeResult> {
    public RecognizeCallback callback;

    public static void notifyError(RecognizeCallback callback, Throwable t) {
        callback.onError(t);
    }

    public static void notifySuccess(RecognizeCallback callback, String result, RecognizeResult rsp) {
        if (result == null) {
            // A reply without text is reported as an empty string rather than null.
            result = "";
        }
        callback.onResult(result, rsp);
    }

    @Override
    public void onFailed(int statusCode, Throwable t) {
        super.onFailed(statusCode, t);
        // The callback is read into a local before posting, so the posted task uses the callback
        // that was set when the event arrived.
        RecognizeCallback callback = this.callback;
        AppRuntime.getInstance().post(() -> notifyError(callback, t));
    }

    @Override
    public void onSuccess(@NonNull RecognizeResult rsp) {
        if (rsp.getResponse() == null) {
            // Reply-level failures like this one pass -1 as the status code.
            onFailed(-1, new RecognizeException("NullResponse", "Response is null."));
            return;
        }
        if (rsp.getResponse().getError() != null) {
            RecognizeResult.Error error = rsp.getResponse().getError();
            onFailed(-1, new RecognizeException(error.getCode(), error.getMessage()));
            return;
        }
        String resultText = rsp.getResponse().getResultText();
        RecognizeCallback callback = this.callback;
        AppRuntime.getInstance().post(() -> notifySuccess(callback, resultText, rsp));
    }
}
