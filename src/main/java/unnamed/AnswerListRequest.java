/*
 * A paged list of the questions one user has answered, which fetches through the path given here.
 * The nested factory passes the user id in, because this view model has no constructor without
 * arguments.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The questions that one user has answered, paged. */
public class AnswerListRequest extends UserQuestionsViewModel {
    public AnswerListRequest(long userId) {
        super(userId);
    }

    @Override
    public String getRequestPath() {
        return "/qa/user/answer/list";
    }

    public static class AnswerListFactory implements ViewModelProvider.Factory {
        public final long userId;

        public AnswerListFactory(long userId) {
            this.userId = userId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast is unchecked, so an AnswerListRequest comes back whatever class is asked
            // for.
            return (T) new AnswerListRequest(userId);
        }
    }
}
