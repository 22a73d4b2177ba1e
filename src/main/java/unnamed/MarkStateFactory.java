/*
 * Supplies a MarkState for the injected exercise, building a new one on each get() call.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** The marks that the user put on the exercise's questions. */
public final class MarkStateFactory implements Factory<MarkState> {
    private final Provider<Exercise> exerciseProvider;

    public MarkStateFactory(Provider<Exercise> exerciseProvider) {
        this.exerciseProvider = exerciseProvider;
    }

    public static MarkStateFactory create(Provider<Exercise> exerciseProvider) {
        return new MarkStateFactory(exerciseProvider);
    }

    @Override
    public MarkState get() {
        // Marks live in AnswerUtils keyed by exercise id, so separate instances see the same
        // marks, but each has its own changed LiveData.
        return new MarkState(exerciseProvider.get());
    }
}
