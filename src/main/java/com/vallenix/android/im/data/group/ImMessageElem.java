package com.vallenix.android.im.data.group;

/** One element of a message kept by the chat service: its IM type name and content. */
public class ImMessageElem {
    private String msgType;
    private MsgContent msgContent;

    public String getMsgType() {
        return msgType;
    }

    public MsgContent getMsgContent() {
        return msgContent;
    }

    /** Text for a text element; data, desc and ext for a custom one; data and index for a face. */
    public static class MsgContent {
        private String text;
        private String data;
        private String desc;
        private String ext;
        private int index;

        public String getText() {
            return text;
        }

        public String getData() {
            return data;
        }

        public String getDesc() {
            return desc;
        }

        public String getExt() {
            return ext;
        }

        public int getIndex() {
            return index;
        }
    }
}
