package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

/**
 * The answers of a practice, kept on the device for the screen's life (a practice sends none): each
 * answer takes the seconds spent on its question since the question was shown, counted while the
 * screen is resumed.
 */
public class UserAnswerRepo extends ExerciseTimer implements UserAnswerState {
    private final UserAnswerStore store;
    private int questionShownAt;

    public UserAnswerRepo(ExercisePositionState positionState, BaseActivity baseActivity) {
        store = new ViewModelProvider(baseActivity).get("practice_answers", ExerciseStores.StoreHolder.class).getStore();
        baseActivity.getLifecycle().addObserver(this);
        positionState.positionData().observe(baseActivity, position -> questionShownAt = getElapsedSeconds());
    }

    @Override
    public UserAnswer getUserAnswer(long questionId) {
        return store.getUserAnswer(questionId);
    }

    @Override
    public LiveData<UserAnswer> observeUserAnswer(long questionId) {
        return store.observeQuestion(questionId);
    }

    @Override
    public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) {
        userAnswer.questionId = questionId;
        userAnswer.setTime(Math.max(1, getElapsedSeconds() - questionShownAt));
        store.saveAnswer(userAnswer);
    }

    /** Forgets every answer, as when the practice is browsed again from its start. */
    public void reset() {
        store.setAnswers(new java.util.HashMap<>());
    }

    /** The answers stay on the device: there is nothing to send. */
    @Override
    public void syncAnswers(BaseRspObserver<Boolean> observer) {
        if (observer != null) {
            observer.onSuccess(true);
        }
    }
}
