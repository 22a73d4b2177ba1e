package unnamed;

import com.vallenix.android.snquestion.exercise.QuestionApi;

public final class QuestionApiProvider {
    public static QuestionApi get() {
        // The host URL is read on every call, so a changed session host takes effect.
        String url = SessionManager.getHostUrl();
        return ServiceFactory.forType(0).create(url, QuestionApi.class);
    }
}
