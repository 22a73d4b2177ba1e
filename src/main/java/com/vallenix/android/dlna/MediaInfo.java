package com.vallenix.android.dlna;

import java.io.Serializable;

/** A video handed to a cast (DLNA) device: its url, name, duration and start point in seconds. */
public class MediaInfo implements Serializable {

    private String url;
    private String mediaName;
    private int duration;
    private int progress;

    public MediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
