/*
 * Dagger factory that builds a new LegacyQuestionCreator on each get call, taking the exercise and
 * activity from their providers at that moment rather than when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;

/** Makes the views of the question types shown by their legacy fragments. */
public final class LegacyQuestionCreatorFactory implements Factory<LegacyQuestionCreator> {
    /**
     * Held as providers rather than values, so the lookups wait until get runs and are repeated on
     * every call.
     */
    private final Provider<Exercise> exerciseProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public LegacyQuestionCreatorFactory(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static LegacyQuestionCreatorFactory create(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        return new LegacyQuestionCreatorFactory(exerciseProvider, baseActivityProvider);
    }

    @Override
    public LegacyQuestionCreator get() {
        return new LegacyQuestionCreator(exerciseProvider.get(), baseActivityProvider.get());
    }
}
