/*
 * Opens ExerciseSolutionActivity with course, exercise id and an onlyError flag as string extras,
 * then waits until its solution view is set or it is finishing. The tests check the index text as
 * the page changes, the answer and analysis lines of a xingce question, and that an id the server
 * does not know closes the screen.
 */
package com.vallenix.android.gwy.question.exercise.solution;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;

/**
 * The legacy solution route (/legacy/{tiCourse}/exercise/{exerciseId}/solution) opens the solution
 * screen, which loads the exercise, its paper's solutions and its report from the stand-in server
 * and pages through the questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSolutionActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** Starts the screen with the route's values as Router hands them on. */
    private static ExerciseSolutionActivity open(String tiCourse, String exerciseId, boolean onlyError) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseSolutionActivity.class)
                .putExtra("tiCourse", tiCourse).putExtra("exerciseId", exerciseId)
                .putExtra("onlyError", String.valueOf(onlyError));
        ExerciseSolutionActivity screen = Robolectric.buildActivity(ExerciseSolutionActivity.class, intent).setup().get();
        // A failed load finishes the screen, which ends this wait too.
        idleUntil(() -> screen.solutionView != null || screen.isFinishing());
        return screen;
    }

    @Test
    public void showsTheSolutionsOfAnExercise() {
        ExerciseSolutionActivity screen = open("shenlun", "21", false);
        // The index is the title, two spaces, then current/total: 1/2 on the first page.
        assertEquals("2023年申论真题  1/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
        View pages = screen.findViewById(R.id.solution_view_pager);
        assertTrue(hasText(pages, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));

        // setCurrentIndex(1) moves to the second question, and after idling the index reads 2/2.
        screen.setCurrentIndex(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2023年申论真题  2/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
    }

    @Test
    public void showsTheCorrectAnswerTheUsersAndTheAnalysis() {
        ExerciseSolutionActivity screen = open("xingce", "30", false);
        // The correct answer C and the user's answer A share one line.
        assertTrue(hasText(screen.findViewById(R.id.solution_view_pager), "正确答案 C  你的答案 A"));
        assertTrue(hasText(screen.findViewById(R.id.solution_view_pager), "解析：废旧电池含重金属，属于有害垃圾。"));
    }

    @Test
    public void anUnknownExerciseClosesTheScreen() {
        // Exercise 9999 has no data on the server, so the screen finishes instead of showing
        // solutions.
        assertTrue(open("shenlun", "9999", false).isFinishing());
    }
}
