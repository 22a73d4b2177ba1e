/*
 * On each get(), returns the QuestionNotesViewModel that the holder supplies, typed as a note
 * repository keyed by Long question id. Any reuse of that model is left to the holder and to the
 * DoubleCheck that wraps this factory in the component.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.Note;

/** The user's notes on the exercise's questions, kept in the activity's store. */
public final class NoteCacheFactory implements Factory<EpisodeRepository<Long, Note>> {
    private final Provider<ViewModelHolder> viewModelHolderProvider;

    public NoteCacheFactory(Provider<ViewModelHolder> viewModelHolderProvider) {
        this.viewModelHolderProvider = viewModelHolderProvider;
    }

    public static NoteCacheFactory create(Provider<ViewModelHolder> viewModelHolderProvider) {
        return new NoteCacheFactory(viewModelHolderProvider);
    }

    @Override
    public EpisodeRepository<Long, Note> get() {
        return viewModelHolderProvider.get().getViewModel(QuestionNotesViewModel.class);
    }
}
