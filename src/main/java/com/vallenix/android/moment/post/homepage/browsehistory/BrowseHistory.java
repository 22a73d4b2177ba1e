package com.vallenix.android.moment.post.homepage.browsehistory;

import com.vallenix.android.moment.post.homepage.favorite.Favorite;

/**
 * Content the user looked at: read as a favorite is (1 article, 3 post, 100 no longer visible),
 * with the time it was looked at.
 */
public class BrowseHistory extends Favorite {
    private long browseTime;

    public long getBrowseTime() {
        return browseTime;
    }
}
