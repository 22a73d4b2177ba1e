/*
 * Carries a question's category, one of the CATEGORY_ codes from 1 (listening) to 7 (dictation
 * fill-in), plus a module string, exposed only through Lombok getters.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

import lombok.Getter;

@Getter
public class QuestionTypeAccessory extends Accessory {
    /**
     * 听力
     */
    public static final int CATEGORY_LISTEN = 1;
    /**
     * 填空
     */
    public static final int CATEGORY_FILL_WORD = 2;
    /**
     * 长篇阅读
     */
    public static final int CATEGORY_LONG_READIND = 3;
    /**
     * 仔细阅读
     */
    public static final int CATEGORY_CAREFUL_READING = 4;
    /**
     * 翻译
     */
    public static final int CATEGORY_TRANSLATE = 5;
    /**
     * 写作
     */
    public static final int CATEGORY_WRITE = 6;
    /**
     * 听写
     */
    public static final int CATEGORY_LISTEN_FILL_WORD = 7;

    /**
     * Nothing in this class checks that the value is one of the CATEGORY_ codes above.
     */
    private int category;
    private String module;
}
