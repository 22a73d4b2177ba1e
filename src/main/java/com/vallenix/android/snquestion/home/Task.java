/*
 * Holds one task row's data: title, subtitle, status label, status code, end time and type, plus
 * an exercise payload. The payload says which kind of exercise the task opens, holds the ids
 * needed to route to it, and carries an optional point award. Only getters are exposed;
 * QuestionHomeFragment reads the routing fields and TaskAdapter reads the display fields and
 * award.
 */
package com.vallenix.android.snquestion.home;

import com.vallenix.android.common.data.BaseData;

public class Task extends BaseData {

    /**
     * Codes are not ordered by progress. QuestionHomeFragment treats anything below
     * STATUS_FINISHED (10) as unfinished, so 1, 3 and 5 open the exercise while 10, 11 and 12 open
     * the report.
     */
    public static final int STATUS_UN_START = 1;
    public static final int STATUS_FINISHED = 10;
    public static final int STATUS_PROCESSING = 3;
    public static final int STATUS_UN_FINISH = 5;
    public static final int STATUS_COMMENTING = 11;
    public static final int STATUS_COMMENTED = 12;

    /**
     * TaskAdapter shows a coin label only when points is above 0, and picks its wording by
     * hasAwarded.
     */
    public static class PointAward extends BaseData {
        public boolean hasAwarded;
        public int points;
    }

    /**
     * For select exercises, the prefix and tiku exercise id form the route
     * "/{prefix}/exercise/{id}".
     */
    public static class TikuExercise extends BaseData {
        private int id;
        private int tikuCourseId;
        private long tikuExerciseId;
        private String tikuPrefix;

        public int getId() {
            return id;
        }

        public int getTikuCourseId() {
            return tikuCourseId;
        }

        public long getTikuExerciseId() {
            return tikuExerciseId;
        }

        public String getTikuPrefix() {
            return tikuPrefix;
        }
    }

    /**
     * A payload with a null tikuExercise cannot be opened as a select exercise; the click handler
     * returns false for it.
     */
    public static class Exercise extends BaseData {

        public static final int TYPE_ANSWER = 1;
        public static final int TYPE_SELECT = 2;

        private PointAward pointAward;
        private TikuExercise tikuExercise;
        private long userExerciseId;
        private int sheetSource;

        public PointAward getPointAward() {
            return pointAward;
        }

        public TikuExercise getTikuExercise() {
            return tikuExercise;
        }

        public long getUserExerciseId() {
            return userExerciseId;
        }

        public boolean isSelectExercise() {
            // Only sheetSource 2 counts as a select exercise; 1, 0 or any other value is treated
            // as an answer exercise and routed by userExerciseId.
            return sheetSource == TYPE_SELECT;
        }
    }

    private long endTime;
    /**
     * Returned by getExercise; callers check it for null before use.
     */
    private Exercise payload;
    private int status;
    private String statusShowName;
    private String subTitle;
    private int taskType;
    private String title;

    public long getEndTime() {
        return endTime;
    }

    public Exercise getExercise() {
        return payload;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusShowName() {
        return statusShowName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }
}
