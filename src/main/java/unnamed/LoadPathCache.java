/*
 * Caches the LoadPath found for each triple of data, resource and transcode classes, including
 * misses. getLoadPath borrows one reusable key, reads the map under its lock, and hands the key
 * back, which saves an allocation per lookup. Lookups have three outcomes: null means the triple
 * was never stored, EMPTY_PATH (checked with isEmptyPath) means no path exists, and anything else
 * is the path itself.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("rawtypes")
public class LoadPathCache {
    // Stored in place of a missing path so that a cached miss can be told apart from no entry
    public static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath(Object.class, Object.class, Object.class,
                    Collections.singletonList(
                            new DecodePath(Object.class, Object.class, Object.class,
                                    Collections.emptyList(), new UnitTranscoder<>(), null)),
                    null);
    /**
     * Guarded by synchronizing on the map itself, since ArrayMap has no locking of its own.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
            new ArrayMap<>();
    /**
     * Holds at most one idle key. getAndSet(null) hands it to only one caller, so two threads
     * never fill the same key object.
     */
    public final AtomicReference<MultiClassKey> reusableKey =
            new AtomicReference<>();

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        final LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public final MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass,
                                         Class<?> transcodeClass) {
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        return EMPTY_PATH.equals(path);
    }

    /**
     * Builds a new key instead of the reusable one, because a stored key must not be changed by a
     * later lookup. A null path is stored as EMPTY_PATH.
     */
    public void put(Class<?> dataClass, Class<?> resourceClass,
                    Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }
}
