package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import java.util.List;

/** The answer events of the exercise's writing questions. */
public final class SubjectExerciseEventsFactory implements Factory<SubjectExerciseEvents> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public SubjectExerciseEventsFactory(Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static SubjectExerciseEventsFactory create(Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new SubjectExerciseEventsFactory(exerciseProvider, questionIdsProvider, userAnswerStateProvider, baseActivityProvider);
    }

    @Override
    public SubjectExerciseEvents get() {
        return new SubjectExerciseEvents(exerciseProvider.get(), questionIdsProvider.get(), userAnswerStateProvider.get(), baseActivityProvider.get());
    }
}
