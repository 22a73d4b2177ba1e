/*
 * Dagger factory that builds a new ViewModelHolder on every get from three providers: a key, the
 * list of question ids, and the store owner that keeps the view models. Each provider is read when
 * get is called, not when the factory is constructed.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelStoreOwner;
import java.util.List;

/** The keyed view models of the exercise's questions (solutions, notes, cards), kept in the activity's store. */
public final class ViewModelHolderFactory implements Factory<ViewModelHolder> {
    private final Provider<String> keyProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<ViewModelStoreOwner> viewModelSourceProvider;

    public ViewModelHolderFactory(Provider<String> keyProvider, Provider<List<Long>> questionIdsProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        this.keyProvider = keyProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.viewModelSourceProvider = viewModelSourceProvider;
    }

    public static ViewModelHolderFactory create(Provider<String> keyProvider, Provider<List<Long>> questionIdsProvider, Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        return new ViewModelHolderFactory(keyProvider, questionIdsProvider, viewModelSourceProvider);
    }

    @Override
    public ViewModelHolder get() {
        // The argument order matches the ViewModelHolder constructor: key, question ids, store
        // owner.
        return new ViewModelHolder(keyProvider.get(), questionIdsProvider.get(), viewModelSourceProvider.get());
    }
}
