package com.vallenix.android.im.data.group;

import java.util.List;

/** A group message as the chat service keeps it (an @-me message): id (its seq), sender, time (ms), elements. */
public class ImMessage {
    private long id;
    private Sender sender;
    private long sendTime;
    private List<ImMessageElem> content;

    public long getId() {
        return id;
    }

    public Sender getSender() {
        return sender;
    }

    public long getSendTime() {
        return sendTime;
    }

    public List<ImMessageElem> getContent() {
        return content;
    }

    /** The member who sent it: id and name card in the group. */
    public static class Sender {
        private String identifier;
        private String nameCard;

        public String getIdentifier() {
            return identifier;
        }

        public String getNameCard() {
            return nameCard;
        }
    }
}
