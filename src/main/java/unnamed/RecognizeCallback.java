package unnamed;

import com.vallenix.android.speech.tencent.RecognizeResult;

/** The outcome of recognising one spoken sentence: its text, or why it failed. */
public interface RecognizeCallback {
    void onResult(String text, RecognizeResult result);

    void onError(Throwable error);
}
