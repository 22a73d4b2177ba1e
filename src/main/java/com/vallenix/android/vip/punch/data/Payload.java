package com.vallenix.android.vip.punch.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What today's punch-clock task points at: the exercise it was done in.
 */
public class Payload extends BaseData {
    public Content content;

    public static class Content extends BaseData {
        public String tikuPrefix;
        public long tikuExerciseId;
    }
}
