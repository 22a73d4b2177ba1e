/*
 * Holds an audio article's track as read from the API: id, url, duration, name, breakpoint, cover
 * and singer. There are no setters, so an Audio keeps the values it was read with.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * The audio of an audio article.
 */
public class Audio extends BaseData implements Serializable {
    private long id;
    private String url;
    private long duration;
    private String name;
    /**
     * A long with no unit fixed by this class. It reads 0 when the data leaves it out.
     */
    private long breakpoint;
    private String coverURL;
    private String singer;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public long getBreakpoint() {
        return breakpoint;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getSinger() {
        return singer;
    }
}
