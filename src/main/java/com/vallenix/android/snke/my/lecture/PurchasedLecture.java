/*
 * Data holder for one purchased lecture and its progress counts, used as the paged list item.
 */
package com.vallenix.android.snke.my.lecture;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.data.BaseData;

public class PurchasedLecture extends BaseData {

    private Lecture lecture;
    private Stat stat;

    public Lecture getLecture() {
        return lecture;
    }

    public Stat getStat() {
        return stat;
    }

    /**
     * Progress counts the list item reads to show how many lessons and exercises remain.
     */
    public static class Stat extends BaseData {
        // 未完成学习的讲次数
        private int unFinishLessonCount;
        // 未完成的习题数
        private int unFinishExerciseCount;

        public int getUnFinishExerciseCount() {
            return unFinishExerciseCount;
        }

        public int getUnFinishLessonCount() {
            return unFinishLessonCount;
        }
    }
}
