package com.vallenix.android.gwy.question.exercise.question;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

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

    @Test
    public void handsAnExerciseInWithItsAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("exerciseId", "23");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        idleUntil(() -> screen.exerciseView != null || screen.isFinishing());
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));

        // An answer given is synced before the exercise is handed in.
        screen.host.saveAnswer(101, new ChoiceAnswer("0"));
        screen.findViewById(R.id.question_bar_submit).performClick();
        idleUntil(screen::isFinishing);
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
        idleUntil(() -> screen.exerciseView != null || screen.isFinishing());
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }
}
