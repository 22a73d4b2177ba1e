/*
 * Holds where played media is cached and how large that cache may grow; the Builder fills both
 * with fixed values, a video folder under the app's cache directory and 512 MiB.
 */
package com.vallenix.android.videoplayer;

import android.content.Context;

import java.io.File;

/** Where and how much of the played media is cached. */
public class CacheConfig {

    private final File cacheDir;
    private final long maxBytes;

    CacheConfig(File cacheDir, long maxBytes) {
        this.cacheDir = cacheDir;
        this.maxBytes = maxBytes;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public long getMaxBytes() {
        return maxBytes;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public CacheConfig build() {
            // 512L keeps the product in long arithmetic: 512 * 1024 * 1024 = 536,870,912 bytes.
            return new CacheConfig(new File(context.getCacheDir(), "video"), 512L * 1024 * 1024);
        }
    }
}
