/*
 * Model for one chat search hit: its message time, sender, receiver, conversation id and a list of
 * content parts. It offers only getters and declares no setters or constructor.
 */
package com.vallenix.android.im.search.chat;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class SearchItem extends BaseData {

    private List<ItemContent> contents;
    private String conversationId;
    private long msgTime;
    private long receiver;
    private long sender;

    public List<ItemContent> getContents() {
        return contents;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSender() {
        return sender;
    }

    /**
     * One content part. Only its size, URL, file name and file size have getters, while text,
     * desc, data, ext and index have none here.
     */
    public static class ItemContent extends BaseData {
        private int width;
        private int height;
        private String url;
        private String fileName;
        private long fileSize;
        private String text;
        private String desc;
        private String data;
        private String ext;
        private int index;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}
