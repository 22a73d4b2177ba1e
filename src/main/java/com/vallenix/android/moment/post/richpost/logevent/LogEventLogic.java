package com.vallenix.android.moment.post.richpost.logevent;

import com.vallenix.android.business.moment.bean.Post;

import unnamed.Tracker;

/** The statistics of rich (long, web-rendered) posts: one read, and the rich editor opened. */
public final class LogEventLogic {

    /** A rich post was opened for reading; the suffix tells the share resource it came from. */
    public static void log(Post post, String shareResCodeSuffix) {
        Tracker.create().put("post_id", post.getId()).put("source", shareResCodeSuffix).track("rich_post_read");
    }

    /** The rich post editor was opened from the post editor. */
    public static void logEditorOpen() {
        Tracker.create().track("rich_post_editor_open");
    }
}
