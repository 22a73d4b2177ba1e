package com.vallenix.android.business.question.data.accessory;

/** The writing rules of an essay question, its accessory of type 182: the word limit (0: none). */
public class WritingAccessory extends Accessory {
    private int wordCount;

    public int getWordCount() {
        return wordCount;
    }
}
