/*
 * A Dagger factory that supplies the keypoint cache. It asks the ViewModelHolder for a
 * QuestionKeypointsViewModel and returns it as the EpisodeRepository from a Long key to a list of
 * IdName.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.IdName;
import java.util.List;

/** The keypoints of the exercise's questions, kept in the activity's store. */
public final class IdNameListCacheFactory implements Factory<EpisodeRepository<Long, List<IdName>>> {
    private final Provider<ViewModelHolder> viewModelHolderProvider;

    public IdNameListCacheFactory(Provider<ViewModelHolder> viewModelHolderProvider) {
        this.viewModelHolderProvider = viewModelHolderProvider;
    }

    public static IdNameListCacheFactory create(Provider<ViewModelHolder> viewModelHolderProvider) {
        return new IdNameListCacheFactory(viewModelHolderProvider);
    }

    @Override
    public EpisodeRepository<Long, List<IdName>> get() {
        // The holder is read from the provider on each get(); whether repeated calls share one
        // view model is decided by ViewModelHolder.
        return viewModelHolderProvider.get().getViewModel(QuestionKeypointsViewModel.class);
    }
}
