/*
 * Holds an exercise as parsed from the server: its sheet, status, elapsed seconds and answers
 * keyed by question id. isSubmitted compares the status with STATUS_SUBMITTED, and
 * calculateAnswerTotalTime sums the seconds stored on the answers.
 */
package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

import java.util.Collection;
import java.util.HashMap;

/**
 * An exercise the user takes: its sheet, the answers given so far and whether it is submitted.
 */
public class Exercise extends BaseData {
    /**
     * Only this status value reads as submitted; any other value, including 0, reads as not
     * submitted.
     */
    public static final int STATUS_SUBMITTED = 1;

    public long id;
    public Sheet sheet;
    public int status;
    /** Seconds spent on the exercise so far. */
    public int elapsedTime;
    public HashMap<Long, UserAnswer> userAnswers;
    public Sheet.Feature features;
    public boolean isSupportOldSmartpenDesign;
    public boolean isSupportNewSmartpenDesign;

    /**
     * A null collection gives 0 and null entries are skipped; e.g. answers of 30, null and 45
     * seconds give 75.
     */
    public static int calculateAnswerTotalTime(Collection<UserAnswer> answers) {
        int total = 0;
        if (answers != null) {
            for (UserAnswer answer : answers) {
                if (answer != null) {
                    total += answer.time;
                }
            }
        }
        return total;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public boolean isSubmitted() {
        return status == STATUS_SUBMITTED;
    }

    public boolean isSupportOldSmartpenDesign() {
        return isSupportOldSmartpenDesign;
    }
}
