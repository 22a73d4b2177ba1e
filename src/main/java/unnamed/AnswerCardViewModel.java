package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The questions known to be answered, kept across openings of the answer card: the first load
 * reads them, later cards find the view model initialized.
 */
public class AnswerCardViewModel extends BaseAnswerCardViewModel {

    private final Set<Long> answeredIds = new LinkedHashSet<>();
    private boolean initialized;

    public AnswerCardViewModel(String exerciseId, List<Long> questionIds) {
        super(exerciseId, questionIds);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void markAnswered(long questionId) {
        answeredIds.add(questionId);
    }

    /** The answered ones among the given questions. */
    public Observable<Set<Long>> loadAnsweredQuestionIds(List<Long> questionIds) {
        return Observable.fromCallable(() -> {
            Set<Long> answered = new HashSet<>();
            synchronized (this) {
                for (Long id : questionIds) {
                    if (answeredIds.contains(id)) {
                        answered.add(id);
                    }
                }
                initialized = true;
            }
            return answered;
        });
    }
}
