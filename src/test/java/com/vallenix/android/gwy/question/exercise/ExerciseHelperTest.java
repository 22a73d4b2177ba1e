/*
 * Checks ExerciseHelper.getReportUrl against Sheets parsed from JSON, with course "xingce" or
 * "shenlun" and id 42. Each case sets only the type and the feature flags that pick a report path.
 */
package com.vallenix.android.gwy.question.exercise;

import static org.junit.Assert.assertEquals;

import com.vallenix.android.business.question.data.Sheet;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report page of an exercise: camp, teacher-marked and examine sheets first, then the sheet's type. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHelperTest {

    /**
     * Gson fills only the fields named in the JSON, so each case describes a sheet by its type and
     * optional features alone.
     */
    private static Sheet sheet(String json) {
        return new Gson().fromJson(json, Sheet.class);
    }

    @Test
    public void theReportPageFollowsTheSheet() {
        assertEquals("/xingce/exercise/42/report", ExerciseHelper.getReportUrl("xingce", 42, sheet("{\"type\":1}")));
        // Type 139 with features.camp gives the camp path, while the same type without the flag
        // gives prime_manual, so the camp flag is checked before the type.
        assertEquals("/xingce/camp/subject/exercise/42/report",
                ExerciseHelper.getReportUrl("xingce", 42, sheet("{\"type\":139,\"features\":{\"camp\":true}}")));
        assertEquals("/xingce/prime_manual/42/report", ExerciseHelper.getReportUrl("xingce", 42, sheet("{\"type\":139}")));
        // Type 1 alone gives the plain path, but the examineExercise flag turns it into the
        // examine path.
        assertEquals("/xingce/exercise/examine/42/report",
                ExerciseHelper.getReportUrl("xingce", 42, sheet("{\"type\":1,\"features\":{\"examineExercise\":true}}")));
        // Type 26 keeps the plain path and adds a trailing writing segment.
        assertEquals("/xingce/exercise/42/report/writing", ExerciseHelper.getReportUrl("xingce", 42, sheet("{\"type\":26}")));
        // Type 201 leaves the course path for jingpinban, and the id comes after report instead of
        // before it.
        assertEquals("/jingpinban/shenlun/report/42", ExerciseHelper.getReportUrl("shenlun", 42, sheet("{\"type\":201}")));
    }
}
