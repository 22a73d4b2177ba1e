/*
 * Describes one replayable media item: an id, a duration and a list of ReplayPageToPoint entries.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

public class MediaInfo {
    private int id;
    private int duration;

    private List<ReplayPageToPoint> pageToPoints;

    /**
     * The long millisecond argument is narrowed to int by a plain cast.
     */
    public MediaInfo(int id, long durationMillis, List<ReplayPageToPoint> pageToPoints) {
        this.id = id;
        this.duration = (int)durationMillis;
        this.pageToPoints = pageToPoints;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public List<ReplayPageToPoint> getPageToPoints() {
        return pageToPoints;
    }
}
