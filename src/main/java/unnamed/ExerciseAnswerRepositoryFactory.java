/*
 * Dagger factory that builds a new ExerciseAnswerRepository on each get() from the exercise, a
 * ViewModelStoreOwner, the exercise's cache and its source. The repository's constructor copies
 * the cache's answers into the store only while that store is empty, so a store that already holds
 * answers keeps them.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelStoreOwner;
import com.vallenix.android.business.question.data.Exercise;

/** The user's answers of the exercise: kept in the activity's store and the local cache, sent to the source. */
public final class ExerciseAnswerRepositoryFactory implements Factory<ExerciseAnswerRepository> {
    private final Provider<Exercise> exerciseProvider;
    /**
     * Supplies the ViewModelStoreOwner that the repository uses to get its answer store.
     */
    private final Provider<ViewModelStoreOwner> viewModelSourceProvider;
    private final Provider<ExerciseCache> exerciseCacheProvider;
    private final Provider<ExerciseSource> exerciseSourceProvider;

    public ExerciseAnswerRepositoryFactory(Provider<Exercise> exerciseProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider, Provider<ExerciseCache> exerciseCacheProvider, Provider<ExerciseSource> exerciseSourceProvider) {
        this.exerciseProvider = exerciseProvider;
        this.viewModelSourceProvider = viewModelSourceProvider;
        this.exerciseCacheProvider = exerciseCacheProvider;
        this.exerciseSourceProvider = exerciseSourceProvider;
    }

    public static ExerciseAnswerRepositoryFactory create(Provider<Exercise> exerciseProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider, Provider<ExerciseCache> exerciseCacheProvider, Provider<ExerciseSource> exerciseSourceProvider) {
        return new ExerciseAnswerRepositoryFactory(exerciseProvider, viewModelSourceProvider, exerciseCacheProvider, exerciseSourceProvider);
    }

    @Override
    public ExerciseAnswerRepository get() {
        // The arguments follow the repository constructor's order: exercise, owner, cache, source.
        return new ExerciseAnswerRepository(exerciseProvider.get(), viewModelSourceProvider.get(), exerciseCacheProvider.get(), exerciseSourceProvider.get());
    }
}
