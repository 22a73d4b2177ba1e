/*
 * A UserQuestionsViewModel bound to the user question list path, with a factory that builds it for
 * a given user id.
 */
package unnamed;

import androidx.annotation.NonNull;

public class QuestionListRequest extends UserQuestionsViewModel {

    public QuestionListRequest(long userId) {
        super(userId);
    }

    @Override
    public String getRequestPath() {
        return "/qa/user/question/list";
    }

    public static class QuestionListFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final long userId;

        public QuestionListFactory(long userId) {
            this.userId = userId;
        }

        @NonNull
        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always returns this type, so the factory fits only requests
            // for QuestionListRequest or a supertype.
            return (T) new QuestionListRequest(userId);
        }
    }
}
