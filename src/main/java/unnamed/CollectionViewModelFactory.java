/*
 * A Dagger factory that takes SolutionPageViewModel from the ViewModelStoreOwner's store, then
 * sets the course as its tag and sets its question ids, on every get. The store hands back the
 * existing instance for that owner, so repeated gets share one view model and each call overwrites
 * its tag and ids.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

/** Which of the exercise's questions the user collected, kept in the activity's store. */
public final class CollectionViewModelFactory implements Factory<SolutionPageViewModel> {
    private final Provider<String> courseProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<ViewModelStoreOwner> viewModelSourceProvider;

    public CollectionViewModelFactory(Provider<String> courseProvider, Provider<List<Long>> questionIdsProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        this.courseProvider = courseProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.viewModelSourceProvider = viewModelSourceProvider;
    }

    public static CollectionViewModelFactory create(Provider<String> courseProvider, Provider<List<Long>> questionIdsProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        return new CollectionViewModelFactory(courseProvider, questionIdsProvider, viewModelSourceProvider);
    }

    @Override
    public SolutionPageViewModel get() {
        // ViewModelProvider returns the instance already held in the owner's store when there is
        // one, so the view model's state lasts as long as that store and not just this call.
        SolutionPageViewModel viewModel = new ViewModelProvider(viewModelSourceProvider.get()).get(SolutionPageViewModel.class);
        viewModel.setTag(courseProvider.get());
        viewModel.setQuestionIds(questionIdsProvider.get());
        return viewModel;
    }
}
