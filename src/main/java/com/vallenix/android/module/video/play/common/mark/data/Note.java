/*
 * Read-only holder for a note's title, download URL, last update time and page count, exposed
 * through getters.
 */
package com.vallenix.android.module.video.play.common.mark.data;

import com.vallenix.android.common.data.BaseData;

public class Note extends BaseData {
    private String title;
    private String downloadUrl;
    private long recentUpdatedTime;
    private int pageCount;

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getRecentUpdatedTime() {
        return recentUpdatedTime;
    }

    public int getPageCount() {
        return pageCount;
    }
}
