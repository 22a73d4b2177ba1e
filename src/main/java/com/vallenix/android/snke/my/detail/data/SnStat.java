/*
 * Read-only data holder for a lecture's counts of total exercises, unfinished exercises and
 * unfinished lessons, exposed only through getters.
 */
package com.vallenix.android.snke.my.detail.data;

import com.vallenix.android.common.data.BaseData;

public class SnStat extends BaseData {

    private int totalExerciseCount;
    private int unFinishExerciseCount;
    private int unFinishLessonCount;

    public int getTotalExerciseCount() {
        return totalExerciseCount;
    }

    public int getUnFinishExerciseCount() {
        return unFinishExerciseCount;
    }

    public int getUnFinishLessonCount() {
        return unFinishLessonCount;
    }
}
