package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The question sheet of an exercise: its questions in order, split into chapters.
 */
public class Sheet extends BaseData {
    public String name;
    public int type;
    public long paperId;
    public int keypointId;
    public int questionCount;
    /** Time allowed, in seconds. */
    public int time;
    public long[] questionIds;
    public Chapter[] chapters;
    public Feature features;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getPaperId() {
        return paperId;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public int getQuestionCount() {
        return questionIds != null ? questionIds.length : questionCount;
    }

    /**
     * What a sheet turns on: camp or examine exercise, smart pen input, time per question.
     */
    public static class Feature extends BaseData {
        public int singleTime;
        public int isSmartpenPreviewExercise;
        private boolean camp;
        private boolean examineExercise;
        private boolean manualReviewUseObjectUI;
        private boolean supportSmartPen;

        public boolean isCamp() {
            return camp;
        }

        public boolean isExamineExercise() {
            return examineExercise;
        }

        public boolean isManualReviewUseObjectUI() {
            return manualReviewUseObjectUI;
        }

        public boolean isSupportSmartPen() {
            return supportSmartPen;
        }
    }
}
