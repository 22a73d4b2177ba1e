/*
 * Supplies ExercisePdfOpener: the four providers are stored as given, and each get() resolves them
 * and builds a new opener with the course, the exercise, its options and the activity.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

/** Opens the exercise as a PDF from its bar. */
public final class ExercisePdfOpenerFactory implements Factory<ExercisePdfOpener> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    /**
     * Resolved only when get() runs, so the opener sees whatever options the provider returns at
     * that moment.
     */
    private final Provider<ExerciseOptions> optionsProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ExercisePdfOpenerFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.optionsProvider = optionsProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ExercisePdfOpenerFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ExercisePdfOpenerFactory(courseProvider, exerciseProvider, optionsProvider, baseActivityProvider);
    }

    @Override
    public ExercisePdfOpener get() {
        // The argument order must match the ExercisePdfOpener constructor, with the String course
        // first.
        return new ExercisePdfOpener(courseProvider.get(), exerciseProvider.get(), optionsProvider.get(), baseActivityProvider.get());
    }
}
