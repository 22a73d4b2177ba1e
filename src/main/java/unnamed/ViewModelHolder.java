/*
 * Fetches a KeyedViewModel from the given store owner, using a factory built from key and ids, and
 * wraps it as an EpisodeRepository; ViewModelProvider returns the instance already stored for that
 * class when one exists.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

public class ViewModelHolder {
    public final String key;
    public final List<Long> ids;
    public final ViewModelStoreOwner factory;

    public ViewModelHolder(String key, List<Long> ids, ViewModelStoreOwner factory) {
        this.key = key;
        this.ids = ids;
        this.factory = factory;
    }

    public <K, V, T extends KeyedViewModel<K, V>> EpisodeRepository<K, V> getViewModel(Class<T> cls) {
        return EpisodeRepositories.from(new ViewModelProvider(factory, new KeyedViewModel.Factory(key, ids)).get(cls));
    }
}
