/*
 * Holds a list of LrcMeta entries, each pairing a time string and its millisecond value with a
 * line of text, a key-time flag and an integer type, all read through Lombok getters.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

import lombok.Getter;

@Getter
public class LrcAccessory extends Accessory {

    private List<LrcMeta> lrcMetas;

    @Getter
    public static class LrcMeta extends BaseData {
        private String time;
        private int timeMs;
        private String lrcLine;
        private boolean keyTime;
        private int type;
    }
}
