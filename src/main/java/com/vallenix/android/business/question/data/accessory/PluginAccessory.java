package com.vallenix.android.business.question.data.accessory;

/** The text of a marking question, its accessory of type 115: the text to mark and the task told above it. */
public class PluginAccessory extends Accessory {
    public String content;
    public String desc;
}
