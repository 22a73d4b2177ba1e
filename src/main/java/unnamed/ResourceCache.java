/*
 * Process-wide lookup of CachedResource entries by string key. get and remove synchronize on the
 * single instance. A null or empty key makes get return null and makes remove do nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ResourceCache {

    public static final class Holder {
        /**
         * Built when Holder is first initialized, through the byte constructor, which only
         * delegates to the no-argument one.
         */
        public static final ResourceCache INSTANCE = new ResourceCache((byte) 0);

        public static ResourceCache get() {
            return INSTANCE;
        }
    }
    
    //维护一个资源缓存池
    public Map<String, CachedResource> cache = new HashMap<>();

    public ResourceCache(byte b) {
        this();
    }

    public ResourceCache() {
    }

    public static synchronized ResourceCache getInstance() {
        return Holder.get();
    }

    public final synchronized CachedResource get(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        }
        return cache.get(key);
    }
    
    public final synchronized void remove(String key) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        cache.remove(key);
    }
}
