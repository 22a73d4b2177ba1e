package com.vallenix.android.im.chat.input.emoticon;

/** A sticker of the chat's emoticon panel: its index in the set and its name. */
public class Emoticon {
    private final int index;
    private final String name;

    public Emoticon(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
