/*
 * Holds one in-class exercise tied to a video: its question-bank course, exercise and sheet ids
 * with their prefix, plus title, question count, time limit, timing fields, sheet type and an
 * optional live group. Only finished has a setter, so it is the one field this class lets code
 * change once the object exists. KeTangExerciseActionHelper reads tikuExerciseId and finished to
 * build routes, episodeSheetType to decide on a group rank entry, and liveGroup to decide whether
 * a group dialog comes before opening.
 */
package com.vallenix.android.module.video.play.common.ketangexercise.data;

import com.vallenix.android.common.data.BaseData;

public class KeTangExercise  extends BaseData {

    /**
     * Values for episodeSheetType; KeTangExerciseActionHelper compares it only against
     * SHEET_TYPE_GROUP.
     */
    public static final int SHEET_TYPE_NORMAL = 1;
    public static final int SHEET_TYPE_GROUP = 2;
    public static final int SHEET_TYPE_SKETCH = 3;
    public static final int SHEET_TYPE_KEYWORD_CLOUD = 4;
    public static final int SHEET_TYPE_DRAW_LINE = 5;
    public static final int SHEET_TYPE_SHENLUN_KEYBOARD = 6;


    private boolean finished;
    private int id;
    private long relativeTime;
    private String title;
    private int tikuCourseId;
    private long tikuExerciseId;
    private String tikuPrefix;
    private long tikuSheetId;
    private int episodeSheetType;
    private LiveGroup liveGroup;
    private int questionCount;
    private float limitTime;
    private long finishedTime;

    public int getEpisodeSheetType() {
        return episodeSheetType;
    }

    public long getFinishedTime() {
        return finishedTime;
    }

    public int getId() {
        return id;
    }

    public float getLimitTime() {
        return limitTime;
    }

    public LiveGroup getLiveGroup() {
        return liveGroup;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public long getRelativeTime() {
        return relativeTime;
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

    public long getTikuSheetId() {
        return tikuSheetId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
