package unnamed;

import com.vallenix.android.speech.tencent.RecognizeApi;

/** The app's API for the speech service's access (a kind each; 1 is the sentence recogniser's). */
public final class RecognizeApiFactory {

    private RecognizeApiFactory() {
    }

    public static RecognizeApi create(int kind) {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), RecognizeApi.class);
    }
}
