package com.vallenix.android.downloader;

/** What is kept beside a downloaded file: where it came from, its title, when, and its owner's data (JSON). */
public class FileMeta {
    private final String url;
    private final String title;
    private final long time;
    private final String extra;

    public FileMeta(String url, String title, long time, String extra) {
        this.url = url;
        this.title = title;
        this.time = time;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getExtra() {
        return extra;
    }
}
