/*
 * Holds the same four word strings as WordAccessory plus an audio string; the two classes share no
 * fields through inheritance.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

import lombok.Getter;

@Getter
public class WordFullAccessory extends Accessory {

    private String paraphrases;
    private String property;
    private String phonetic;
    private String word;
    private String audio;
}
