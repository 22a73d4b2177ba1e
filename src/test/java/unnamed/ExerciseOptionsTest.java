/*
 * Checks ExerciseOptions.isManualReviewUseObjectUI across course prefix, flag position and
 * override. For shenlun it is false without the manualReviewUseObjectUI flag and true with it in
 * either the sheet's features or the exercise's. For xingce it is true even without the flag. A
 * non-null manualReviewUiOverride replaces the computed value.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.vallenix.android.business.question.data.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An essay course reviews in the objective UI only when the exercise or its sheet asks; an override always wins. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseOptionsTest {

    private static Exercise exercise(String json) {
        return new Gson().fromJson(json, Exercise.class);
    }

    @Test
    public void manualReviewUiFollowsTheFeaturesOfEssaysAndTheOverride() {
        // The three exercises differ only in where the flag sits: nowhere, in the sheet's features
        // or in the exercise's features.
        Exercise plain = exercise("{\"sheet\":{\"type\":1}}");
        Exercise sheetAsks = exercise("{\"sheet\":{\"type\":1,\"features\":{\"manualReviewUseObjectUI\":true}}}");
        Exercise exerciseAsks = exercise("{\"sheet\":{\"type\":1},\"features\":{\"manualReviewUseObjectUI\":true}}");

        assertFalse(new ExerciseOptions("shenlun", plain).isManualReviewUseObjectUI());
        assertTrue(new ExerciseOptions("shenlun", sheetAsks).isManualReviewUseObjectUI());
        assertTrue(new ExerciseOptions("shenlun", exerciseAsks).isManualReviewUseObjectUI());
        // xingce is true with no flag at all, so the flag only decides the shenlun cases here.
        assertTrue(new ExerciseOptions("xingce", plain).isManualReviewUseObjectUI());

        ExerciseOptions overridden = new ExerciseOptions("shenlun", sheetAsks);
        // false overrides the true that the sheet's flag would give.
        overridden.manualReviewUiOverride = false;
        assertFalse(overridden.isManualReviewUseObjectUI());
        // Setting the override back to null restores the computed value.
        overridden.manualReviewUiOverride = null;
        assertTrue(overridden.isManualReviewUseObjectUI());
    }
}
