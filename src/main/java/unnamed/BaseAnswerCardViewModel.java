package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/** The answer card's state of one exercise (or practice) and its questions, kept while the screen lives. */
public class BaseAnswerCardViewModel extends BaseViewModel {

    public final String exerciseId;
    public final List<Long> questionIds;

    public BaseAnswerCardViewModel(String exerciseId, List<Long> questionIds) {
        this.exerciseId = exerciseId;
        this.questionIds = questionIds;
    }

    /** Makes the answer card's view model of the given exercise and questions. */
    public static class Factory implements ViewModelProvider.Factory {
        public final String exerciseId;
        public final List<Long> questionIds;

        public Factory(String exerciseId, List<Long> questionIds) {
            this.exerciseId = exerciseId;
            this.questionIds = questionIds;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AnswerCardViewModel(exerciseId, questionIds);
        }
    }
}
