/*
 * Shows the login guide dialog over an exercise screen and checks its two buttons. The stub server
 * starts before each test. openScreen builds the note-editing activity with a course and a
 * question id as the host. showGuide asks the helper for the guide and idles until the latest
 * dialog is the guide. Each test taps one button, idles the main looper and reads whether the host
 * is finishing. Quit finishes it; login/register leaves it open.
 */
package com.vallenix.android.question.common;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.gwy.question.exercise.solution.note.EditNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * An anonymous user in the login guide experiment gets the guide before an exercise: leaving it
 * closes the exercise, choosing login keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLoginGuideHelperTest {

    @Before
    public void setUp() {
        // Started before any screen is built, so requests made while showing the screen or the
        // guide reach the stub.
        ApiStubServer.start();
    }

    private static Dialog showGuide(EditNoteActivity exercise) {
        ExerciseLoginGuideHelper.showLoginGuide(exercise);
        // The guide can appear only after queued work has run, so the looper is idled until the
        // latest dialog is a LoginGuideDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ExerciseLoginGuideHelper.LoginGuideDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        // Checked again, so a wait that ends without the guide fails here rather than at a later
        // tap.
        assertTrue(guide instanceof ExerciseLoginGuideHelper.LoginGuideDialog);
        return guide;
    }

    private static EditNoteActivity openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        intent.putExtra("tiCourse", "xingce");
        intent.putExtra("questionId", 5L);
        return Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
    }

    @Test
    public void quittingTheGuideClosesTheExercise() {
        EditNoteActivity exercise = openScreen();
        assertTrue(tap(showGuide(exercise).findViewById(R.id.quit)));
        // Idling lets the work that follows the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exercise.isFinishing());
    }

    @Test
    public void choosingLoginKeepsTheExerciseOpen() {
        EditNoteActivity exercise = openScreen();
        assertTrue(tap(showGuide(exercise).findViewById(R.id.login_register)));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing login must not finish the exercise, so the user comes back to it after logging
        // in.
        assertFalse(exercise.isFinishing());
    }
}
