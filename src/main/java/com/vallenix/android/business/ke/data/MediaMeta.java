package com.vallenix.android.business.ke.data;

import java.util.HashMap;
import java.util.Map;

/** One playable source of an episode's media: its quality format, address, size and length. */
public class MediaMeta {
    /** The label of each quality format. */
    public static final Map<Integer, String> MEDIA_QUALITY_DESC = new HashMap<>();

    static {
        MEDIA_QUALITY_DESC.put(1, "流畅");
        MEDIA_QUALITY_DESC.put(2, "标清");
        MEDIA_QUALITY_DESC.put(3, "高清");
        MEDIA_QUALITY_DESC.put(4, "超清");
    }

    private int format;
    private String url;
    private long size;
    private long duration;

    public int getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
