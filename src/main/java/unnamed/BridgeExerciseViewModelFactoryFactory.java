/*
 * Supplies BridgeExerciseViewModelFactory instances through Dagger's Factory interface. It holds
 * one Provider for each argument of that factory's constructor, and each get() asks every provider
 * anew and builds a fresh factory from their values. Nothing is cached here, so whether two calls
 * see the same exercise, questions or answer state depends on what the providers return. The
 * static create method only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import java.util.List;

/** Makes the view model that the exercise's question pages share. */
public final class BridgeExerciseViewModelFactoryFactory implements Factory<BridgeExerciseViewModelFactory> {
    /**
     * These providers follow the order of the factory's constructor parameters, and get() passes
     * their values positionally in that order.
     */
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<List<Question>> questionsProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<AnswerCache> answerCacheProvider;
    private final Provider<OptionExcludeStorage> optionExcludeStorageProvider;

    public BridgeExerciseViewModelFactoryFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<AnswerCache> answerCacheProvider, Provider<OptionExcludeStorage> optionExcludeStorageProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.pageStateProvider = pageStateProvider;
        this.questionsProvider = questionsProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.answerCacheProvider = answerCacheProvider;
        this.optionExcludeStorageProvider = optionExcludeStorageProvider;
    }

    /**
     * This builds a new instance each time it is called, with the same providers the constructor
     * takes.
     */
    public static BridgeExerciseViewModelFactoryFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<AnswerCache> answerCacheProvider, Provider<OptionExcludeStorage> optionExcludeStorageProvider) {
        return new BridgeExerciseViewModelFactoryFactory(courseProvider, exerciseProvider, pageStateProvider, questionsProvider, userAnswerStateProvider, answerCacheProvider, optionExcludeStorageProvider);
    }

    @Override
    public BridgeExerciseViewModelFactory get() {
        // Every provider's get() runs here rather than at construction. A value that a provider
        // returns differently between calls is picked up, and each call returns a new factory.
        return new BridgeExerciseViewModelFactory(courseProvider.get(), exerciseProvider.get(), pageStateProvider.get(), questionsProvider.get(), userAnswerStateProvider.get(), answerCacheProvider.get(), optionExcludeStorageProvider.get());
    }
}
