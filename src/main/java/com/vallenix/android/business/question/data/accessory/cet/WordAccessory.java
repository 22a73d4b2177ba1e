/*
 * A word card: the word with its phonetic, property and paraphrases strings, read-only through
 * Lombok getters.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

import lombok.Getter;

/**
 * 单词卡片
 */
@Getter
public class WordAccessory extends Accessory {
    private String paraphrases;
    private String property;
    private String phonetic;
    private String word;
}
