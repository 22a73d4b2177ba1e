package com.vallenix.android.im.group.notice.modify;

import com.google.gson.Gson;

/** A notice as it is posted or changed: title, content and whether it stays on top (1). */
public class NoticePost {
    private final String title;
    private final String content;
    private final int top;

    public NoticePost(String title, String content, int top) {
        this.title = title;
        this.content = content;
        this.top = top;
    }

    public String writeJson() {
        return new Gson().toJson(this);
    }
}
