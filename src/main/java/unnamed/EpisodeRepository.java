package unnamed;

import androidx.lifecycle.LiveData;

/** Data kept by key, each value watched through its own LiveData. */
public interface EpisodeRepository<K, V> {
    LiveData<V> get(K key);
}
