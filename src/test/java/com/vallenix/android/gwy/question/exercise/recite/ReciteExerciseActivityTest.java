package com.vallenix.android.gwy.question.exercise.recite;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The recite route (/legacy/{tiCourse}/exercise/recite/{exerciseId}) loads an exercise of the
 * stand-in server and pages through its questions with their solutions; a submitted exercise
 * offers its report instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteExerciseActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static ReciteExerciseActivity open(String exerciseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReciteExerciseActivity.class).putExtra("tiCourse", "shenlun");
        if (exerciseId != null) {
            intent.putExtra("exerciseId", exerciseId);
        }
        ReciteExerciseActivity screen = Robolectric.buildActivity(ReciteExerciseActivity.class, intent).setup().get();
        idleUntil(() -> screen.pagerAdapter != null || ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return screen;
    }

    @Test
    public void pagesAnExerciseToRecite() {
        ReciteExerciseActivity screen = open("24");
        assertEquals("2023年申论真题  1/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
        assertTrue(hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void aSubmittedExerciseOffersItsReport() {
        ReciteExerciseActivity screen = open("21");
        assertNull(screen.pagerAdapter);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }
}
