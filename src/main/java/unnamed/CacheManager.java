package unnamed;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.videoplayer.CacheConfig;

import java.util.HashMap;
import java.util.Map;

/** One media cache per cache folder: a folder may be opened by one cache only. */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Cache> caches = new HashMap<>();
    private android.content.Context context;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The context whose databases keep the caches' indexes (else the patch loader's context). */
    public void init(android.content.Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Cache getCache(CacheConfig config) {
        String key = config.getCacheDir().getAbsolutePath();
        Cache cache = caches.get(key);
        if (cache == null) {
            cache = new SimpleCache(config.getCacheDir(), new LeastRecentlyUsedCacheEvictor(config.getMaxBytes()),
                    new StandaloneDatabaseProvider(context != null ? context : TinkerManager.getInstance().getContext()));
            caches.put(key, cache);
        }
        return cache;
    }
}
