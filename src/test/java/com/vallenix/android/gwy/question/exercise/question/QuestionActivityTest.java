package com.vallenix.android.gwy.question.exercise.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ApiStubServer;

/**
 * The legacy exercise route (/legacy/{tiCourse}/exercise/{exerciseId}) loads an open exercise of the
 * stand-in server, pages through its questions and hands it in from the bar, with the answers given;
 * its create route (/legacy/{tiCourse}/exercise/create) has the server make one first.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void handsAnExerciseInWithItsAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("exerciseId", "23");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        waitFor(() -> screen.exerciseView != null || screen.isFinishing());
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));

        // An answer given is synced before the exercise is handed in.
        screen.host.saveAnswer(101, new ChoiceAnswer("0"));
        screen.findViewById(R.id.question_bar_submit).performClick();
        waitFor(screen::isFinishing);
        assertNotNull(ApiStubServer.get().posted.get("PUT /android/shenlun/exercises/" + screen.exerciseId + "/submit"));
        List<String> synced = ApiStubServer.get().posted.get("POST /android/shenlun/exercises/answers");
        assertTrue(synced.get(synced.size() - 1).contains("\"questionId\":101"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void createsAnExerciseWhenOpenedWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("tiCourse", "shenlun");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        waitFor(() -> screen.exerciseView != null || screen.isFinishing());
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }
}
