package unnamed;

import com.vallenix.android.snquestion.exercise.QuestionApi;

public final class QuestionApiProvider {
    public static QuestionApi get() {
        // The host URL is read on every call, so a changed host takes effect.
        String url = ApiConfig.getBaseUrl();
        return ServiceFactory.getInstance().create(url, QuestionApi.class);
    }
}
