package com.vallenix.android.videoplayer;

import com.google.android.exoplayer2.upstream.DataSource;

/** Where the player reads a network video from: a data source factory and the key it caches under. */
public class VideoDataSource {

    public final String cacheKey;
    public final DataSource.Factory factory;

    public VideoDataSource(String cacheKey, DataSource.Factory factory) {
        this.cacheKey = cacheKey;
        this.factory = factory;
    }
}
