/*
 * Holds an array of KeyWord entries, each a word id with a frequency count; KeyWord also
 * implements Serializable, so entries can go through Java serialization.
 */
package com.vallenix.android.business.question.data.accessory.kaoyan;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class KeywordAccessory extends Accessory {
    private KeyWord[] keyWords;

    @Getter
    public static class KeyWord extends BaseData implements Serializable {
        private long wordId;
        private int frequency;
    }
}
