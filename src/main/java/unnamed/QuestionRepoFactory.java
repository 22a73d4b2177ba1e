/*
 * Provides the solution repository as a method reference to PageSolutionsViewModel.get. The view
 * model comes from the store owner's ViewModelProvider, through a keyed factory built from the
 * course and the question ids. Each get() hands the current exercise to the view model before
 * returning the reference.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.vallenix.android.business.question.data.Exercise;

import java.util.List;

/**
 * The solutions of the exercise's questions, fetched from the question bank by its view model in
 * the activity's store (the paper's at once when the exercise has one).
 */
public final class QuestionRepoFactory implements Factory<SolutionRepository> {
    private final Provider<String> courseProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ViewModelStoreOwner> viewModelSourceProvider;

    public QuestionRepoFactory(Provider<String> courseProvider, Provider<List<Long>> questionIdsProvider, Provider<Exercise> exerciseProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        this.courseProvider = courseProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.exerciseProvider = exerciseProvider;
        this.viewModelSourceProvider = viewModelSourceProvider;
    }

    public static QuestionRepoFactory create(Provider<String> courseProvider, Provider<List<Long>> questionIdsProvider, Provider<Exercise> exerciseProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        return new QuestionRepoFactory(courseProvider, questionIdsProvider, exerciseProvider, viewModelSourceProvider);
    }

    @Override
    public SolutionRepository get() {
        // The store owner keeps one PageSolutionsViewModel per class, so the course and ids given
        // here apply only when it is first created. Later calls reuse the same instance.
        PageSolutionsViewModel viewModel = new ViewModelProvider(viewModelSourceProvider.get(),
                new KeyedViewModel.Factory(courseProvider.get(), questionIdsProvider.get())).get(PageSolutionsViewModel.class);
        viewModel.setExercise(exerciseProvider.get());
        // Lookups go straight to the view model, so the repository shares the view model's cache
        // and lifetime.
        return viewModel::get;
    }
}
