/*
 * Builds a ScratchEntrance from the exercise, the exercise options and a click wrapper, drawing
 * each from its provider on every get. The static create is the same as calling the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** The scratch-paper entry of the exercise's bar. */
public final class ScratchEntranceFactory implements Factory<ScratchEntrance> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExerciseOptions> optionsProvider;
    private final Provider<ClickWrapper> clickWrapperProvider;

    public ScratchEntranceFactory(Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<ClickWrapper> clickWrapperProvider) {
        this.exerciseProvider = exerciseProvider;
        this.optionsProvider = optionsProvider;
        this.clickWrapperProvider = clickWrapperProvider;
    }

    public static ScratchEntranceFactory create(Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<ClickWrapper> clickWrapperProvider) {
        return new ScratchEntranceFactory(exerciseProvider, optionsProvider, clickWrapperProvider);
    }

    @Override
    public ScratchEntrance get() {
        // Each call returns a new entrance; whether its inputs are shared depends on the
        // providers' scopes.
        return new ScratchEntrance(exerciseProvider.get(), optionsProvider.get(), clickWrapperProvider.get());
    }
}
