/*
 * Dagger factory that supplies the episode repository. On each get it fetches
 * QuestionEpisodesViewModel from the provided ViewModelHolder and returns that view model directly
 * as an EpisodeRepository. The repository is keyed by question id, and each value maps an integer
 * kind to an Episode.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.ke.data.Episode;
import java.util.Map;

/** The video episodes of the exercise's questions, kept in the activity's store. */
public final class EpisodeCacheFactory implements Factory<EpisodeRepository<Long, Map<Integer, Episode>>> {
    private final Provider<ViewModelHolder> viewModelHolderProvider;

    public EpisodeCacheFactory(Provider<ViewModelHolder> viewModelHolderProvider) {
        this.viewModelHolderProvider = viewModelHolderProvider;
    }

    public static EpisodeCacheFactory create(Provider<ViewModelHolder> viewModelHolderProvider) {
        return new EpisodeCacheFactory(viewModelHolderProvider);
    }

    @Override
    public EpisodeRepository<Long, Map<Integer, Episode>> get() {
        return viewModelHolderProvider.get().getViewModel(QuestionEpisodesViewModel.class);
    }
}
