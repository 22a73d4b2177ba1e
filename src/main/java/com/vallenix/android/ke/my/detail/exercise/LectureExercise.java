/*
 * Holds one lecture exercise task together with its optional linked exercise. The linked exercise
 * is one of two kinds, selected by dataType. Exercise reads id, prefix, course and ratio from
 * whichever payload dataType names, and falls back to 0 or "" when that payload is missing.
 * Instances with a non-null finishStatusTitle are the section header rows that
 * LectureExercisePager inserts; they have no other data.
 */
package com.vallenix.android.ke.my.detail.exercise;

import com.vallenix.android.common.data.BaseData;

public class LectureExercise extends BaseData {
    /**
     * status decides what ExerciseUtil.startExercise does and whether the summary shows a score or
     * a time.
     */
    public static final int STATUS_INITIAL = 0; // 初始状态
    public static final int STATUS_UNFINISHED = 1; // 未完成状态
    public static final int STATUS_FINISHED = 2; // 完成状态

    private long lectureExerciseTaskId;
    private String title;
    private int status;
    /**
     * startTime and endTime are passed to ExerciseUtil.formatDateRange as epoch milliseconds.
     */
    private long startTime;
    private long endTime;
    private boolean timeLimited;
    /**
     * suggestTime is a number of seconds, shown through ExerciseUtil.formatDuration.
     */
    private int suggestTime;
    private Exercise tikuExercise;

    /**
     * Being transient, this header text is left out of the serialized form. A non-null value is
     * how LectureExercisePager.getNextKey recognises a header row and leaves it out of its counts.
     */
    private transient CharSequence finishStatusTitle;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public boolean isTimeLimited() {
        return timeLimited;
    }

    public int getSuggestTime() {
        return suggestTime;
    }

    public Exercise getTikuExercise() {
        return tikuExercise;
    }

    public long getLectureExerciseTaskId() {
        return lectureExerciseTaskId;
    }

    public CharSequence getFinishStatusTitle() {
        return finishStatusTitle;
    }

    public void setFinishStatusTitle(CharSequence finishStatusTitle) {
        this.finishStatusTitle = finishStatusTitle;
    }

    public static class Exercise extends BaseData {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_SHENLUN = 10;

        private int dataType;
        private NormalExercise exercise;
        private ShenlunExercise shenlunExercise;

        public int getDataType() {
            return dataType;
        }

        /**
         * Only the payload that matches dataType is read. If dataType has any other value, or that
         * payload is null, the result is 0.
         */
        public long getExerciseId() {
            if (dataType == TYPE_NORMAL && exercise != null) {
                return exercise.tikuExerciseId;
            } else if (dataType == TYPE_SHENLUN && shenlunExercise != null) {
                return shenlunExercise.tikuExerciseId;
            }
            return 0;
        }

        /**
         * A normal exercise gives correct/question, for example 7/10 = 0.7. A shenlun exercise
         * gives score/qualifiedScore with no clamping, so a score above the qualified score gives
         * a ratio above 1. A zero denominator or a missing payload gives 0.
         */
        public float getRatio() {
            if (dataType == TYPE_NORMAL && exercise != null && exercise.questionCount != 0) {
                return (float) exercise.correctCount / (float) exercise.questionCount;
            } else if (dataType == TYPE_SHENLUN && shenlunExercise != null && shenlunExercise.qualifiedScore != 0) {
                return shenlunExercise.score / shenlunExercise.qualifiedScore;
            } else {
                return 0;
            }
        }

        public int getTikuCourseId() {
            if (dataType == TYPE_NORMAL && exercise != null) {
                return exercise.tikuCourseId;
            } else if (dataType == TYPE_SHENLUN && shenlunExercise != null) {
                return shenlunExercise.tikuCourseId;
            }
            return 0;
        }

        public String getTikuPrefix() {
            if (dataType == TYPE_NORMAL && exercise != null) {
                return exercise.tikuPrefix;
            } else if (dataType == TYPE_SHENLUN && shenlunExercise != null) {
                return shenlunExercise.tikuPrefix;
            }
            return "";
        }

    }

    /**
     * The private constructor means instances cannot be built outside LectureExercise.
     */
    public static class NormalExercise extends TikuExercise {

        private int correctCount;
        private int questionCount;
        private long elapsedTime;

        private NormalExercise() {}
    }

    public static class ShenlunExercise extends TikuExercise {
        private float score;
        private float qualifiedScore;
        private long elapsedTime;

        private ShenlunExercise() {}
    }

    /**
     * Shared base type for both payload kinds. It is also the response type of
     * CouponApi.createExercise, whose prefix and id ExerciseUtil passes straight to openExercise.
     */
    public static class TikuExercise extends BaseData {
        public long id;
        public String tikuPrefix;
        public long tikuExerciseId;
        public int tikuCourseId;
    }
}
