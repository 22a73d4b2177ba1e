package com.vallenix.android.im.group.notice;

/** A chat group's notice as the chat service keeps it. */
public class Notice {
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
