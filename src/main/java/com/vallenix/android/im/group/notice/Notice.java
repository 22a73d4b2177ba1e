/*
 * Holds a group notice's id, title, content, editor, update time and top flag, read only through
 * getters. No constructor or setter in this class assigns them. Being Serializable lets the notice
 * be passed whole, for instance in a Bundle.
 */
package com.vallenix.android.im.group.notice;

import java.io.Serializable;

/** A chat group's notice as the chat service keeps it. */
public class Notice implements Serializable {
    private long id;
    private String title;
    private String content;
    private String editor;
    private long updatedTime;
    private int top;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEditor() {
        return editor;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getTop() {
        return top;
    }
}
