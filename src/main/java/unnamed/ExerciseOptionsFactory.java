/*
 * Chooses the ExerciseOptions of a graph. The module's own options win, and get() falls back to
 * the primary provider only when the module has none.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The options that the graph's parts read: those that its module holds when it holds any, else
 * the exercise's own.
 */
public final class ExerciseOptionsFactory implements Factory<ExerciseOptions> {
    private final OptionalValue<ExerciseOptions> module;
    private final Provider<ExerciseOptions> primaryOptionsProvider;

    public ExerciseOptionsFactory(OptionalValue<ExerciseOptions> module, Provider<ExerciseOptions> primaryOptionsProvider) {
        this.module = module;
        this.primaryOptionsProvider = primaryOptionsProvider;
    }

    public static ExerciseOptionsFactory create(ExerciseFeaturesModule module, Provider<ExerciseOptions> primaryOptionsProvider) {
        // The features module's options, which may be null, are wrapped to serve as the optional
        // value.
        return new ExerciseOptionsFactory(new OptionalValue<>(module.options), primaryOptionsProvider);
    }

    public static ExerciseOptionsFactory create(ExerciseRequestFactory module, Provider<ExerciseOptions> primaryOptionsProvider) {
        return new ExerciseOptionsFactory(module, primaryOptionsProvider);
    }

    @Override
    public ExerciseOptions get() {
        // DoubleCheck.lazy delays resolving the primary options until getOrCompute asks for them;
        // a new Lazy is made on each get().
        return module.getOrCompute(DoubleCheck.lazy(primaryOptionsProvider));
    }
}
