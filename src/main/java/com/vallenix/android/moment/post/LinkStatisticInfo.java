package com.vallenix.android.moment.post;

/** A tapped link in a post: where the card stood (its source) and the link's address. */
public class LinkStatisticInfo {
    private final int source;
    private final String url;

    public LinkStatisticInfo(int source, String url) {
        this.source = source;
        this.url = url;
    }

    public int getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }
}
