/*
 * Shares one ExoPlayer SimpleCache for episode videos, created lazily with CacheConfig's folder
 * and size limit and evicting least recently used data. Each data source it builds reads through
 * that cache under one fixed key made from course, episode, version and format.
 */
package unnamed;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.videoplayer.CacheConfig;
import com.vallenix.android.videoplayer.VideoDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache of played episode videos: one cache for the app, in CacheConfig's folder and size,
 * with one key a course, episode, data version and format.
 */
public final class VideoCacheHelper {

    /**
     * Created on the first getCache call and kept for the process. SimpleCache allows only one
     * instance per folder, which is why the lazy init is synchronized.
     */
    private static SimpleCache cache;

    public static String cacheKey(String courseId, long episodeId, int version, int format) {
        // For example, course "c1", episode 42, version 3 and format 1 give "c1_42_3_1".
        return courseId + "_" + episodeId + "_" + version + "_" + format;
    }

    public static synchronized SimpleCache getCache() {
        if (cache == null) {
            CacheConfig config = new CacheConfig.Builder(AppRuntime.getInstance().getContext()).build();
            cache = new SimpleCache(config.getCacheDir(), new LeastRecentlyUsedCacheEvictor(config.getMaxBytes()),
                    new StandaloneDatabaseProvider(AppRuntime.getInstance().getContext()));
        }
        return cache;
    }

    public static VideoDataSource createDataSource(String courseId, long episodeId, int version, int format) {
        String key = cacheKey(courseId, episodeId, version, format);
        // The key factory ignores the DataSpec and always returns the same key, so any URL opened
        // through this source is stored and looked up under it. Cache misses go to a
        // DefaultHttpDataSource.
        CacheDataSource.Factory factory = new CacheDataSource.Factory()
                .setCache(getCache())
                .setCacheKeyFactory(spec -> key)
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory());
        return new VideoDataSource(key, factory);
    }

    public static void reportLocalFile(String courseId, long episodeId, int version, int format) {
        Map<String, String> extras = new HashMap<>();
        extras.put("key", cacheKey(courseId, episodeId, version, format));
        // Only logs the key under the FBMedia marker; the cache is neither read nor written here.
        LogHolder.logger.debug(ExternalMarker.create("FBMedia", extras), "playLocalFile");
    }
}
