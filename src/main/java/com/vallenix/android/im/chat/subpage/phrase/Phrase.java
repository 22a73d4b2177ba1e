package com.vallenix.android.im.chat.subpage.phrase;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * A saved phrase (常用语) of the user: a title and the text that gets sent, with the time of its last
 * change. Screens hand it to each other as an intent extra.
 */
public class Phrase extends BaseData implements Serializable {
    private int id;
    private String title;
    private String content;
    private long updatedTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    /** Takes the title, content and time of another copy of this phrase. */
    public void clone(Phrase other) {
        this.title = other.title;
        this.content = other.content;
        this.updatedTime = other.updatedTime;
    }
}
