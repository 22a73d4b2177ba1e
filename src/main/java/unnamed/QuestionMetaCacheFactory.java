/*
 * Supplies the answer-statistics repository by returning the QuestionMetasViewModel that the
 * ViewModelHolder gives for that class, used through its EpisodeRepository type. Its lifetime and
 * sharing are those of the holder's getViewModel.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.QuestionMeta;

/** The answer statistics of the exercise's questions, kept in the activity's store. */
public final class QuestionMetaCacheFactory implements Factory<EpisodeRepository<Long, QuestionMeta>> {
    private final Provider<ViewModelHolder> viewModelHolderProvider;

    public QuestionMetaCacheFactory(Provider<ViewModelHolder> viewModelHolderProvider) {
        this.viewModelHolderProvider = viewModelHolderProvider;
    }

    public static QuestionMetaCacheFactory create(Provider<ViewModelHolder> viewModelHolderProvider) {
        return new QuestionMetaCacheFactory(viewModelHolderProvider);
    }

    @Override
    public EpisodeRepository<Long, QuestionMeta> get() {
        return viewModelHolderProvider.get().getViewModel(QuestionMetasViewModel.class);
    }
}
