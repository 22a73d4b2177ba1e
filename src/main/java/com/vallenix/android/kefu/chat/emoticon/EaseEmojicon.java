/*
 * Value object pairing an icon resource id with its text and a Type, either normal or big
 * expression; fields are public and mutable.
 */
package com.vallenix.android.kefu.chat.emoticon;

public class EaseEmojicon {

    public enum Type {
        NORMAL, // normal icon
        BIG_EXPRESSION, // big icon
    }

    public int icon;
    public String text;
    public Type type;

    public EaseEmojicon(int icon, String text, Type type) {
        this.icon = icon;
        this.text = text;
        this.type = type;
    }

    public String getText() { return text; }

    public int getIcon() { return icon; }
}
