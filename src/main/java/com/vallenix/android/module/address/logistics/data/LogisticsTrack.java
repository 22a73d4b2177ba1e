package com.vallenix.android.module.address.logistics.data;

/** One step of a package's way: when it happened and what happened. */
public class LogisticsTrack {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
