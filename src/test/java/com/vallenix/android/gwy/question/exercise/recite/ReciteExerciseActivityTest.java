/*
 * Opens ReciteExerciseActivity with or without an exercise id and checks its pager, the
 * ConfirmDialog shown for a submitted exercise, and two ways to hand in a new exercise. open()
 * waits for either outcome of loading, a pager adapter or that dialog. answerOnANewExercise()
 * creates an exercise by route and taps option B on question 107's page. Both hand-in tests start
 * from it and check the xingce answers POST and submit PUT that ApiStubServer recorded.
 */
package com.vallenix.android.gwy.question.exercise.recite;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;

/**
 * The recite route (/legacy/{tiCourse}/exercise/recite/{exerciseId}) loads an exercise of the
 * stand-in server and pages through its questions with their solutions; a submitted exercise
 * offers its report instead. The create route makes a new exercise, whose answers are sent and
 * which the answer card or the bar hands in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteExerciseActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static ReciteExerciseActivity open(String exerciseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReciteExerciseActivity.class).putExtra("tiCourse", "shenlun");
        // Without an id the extra is left out entirely rather than set to null.
        if (exerciseId != null) {
            intent.putExtra("exerciseId", exerciseId);
        }
        ReciteExerciseActivity screen = Robolectric.buildActivity(ReciteExerciseActivity.class, intent).setup().get();
        // A submitted exercise never gets an adapter, so the ConfirmDialog also ends the wait.
        idleUntil(() -> screen.pagerAdapter != null || ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return screen;
    }

    @Test
    public void pagesAnExerciseToRecite() {
        ReciteExerciseActivity screen = open("24");
        // The index is the title, two spaces, then position/total, here 1 of 2.
        assertEquals("2023年申论真题  1/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
        assertTrue(hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void aSubmittedExerciseOffersItsReport() {
        ReciteExerciseActivity screen = open("21");
        // Exercise 21 is already submitted, so no adapter is made and only the ConfirmDialog
        // appears.
        assertNull(screen.pagerAdapter);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    /** Opens the route's new exercise of all the bank's questions and answers B to question 107 (its page 7). */
    private static ReciteExerciseActivity answerOnANewExercise() {
        ReciteExerciseActivity screen = TestViews.open(ReciteExerciseActivity.class, "/legacy/xingce/exercise/recite/create");
        idleUntil(() -> screen.pagerAdapter != null);
        screen.viewPager.setCurrentItem(6, false); // a swipe: the pager doesn't scroll without drawing
        // Idling lets the pager lay out the pages around its new position before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps several pages as children, so the page with question 107 is found by its
        // text rather than by child index.
        for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
            View page = screen.viewPager.getChildAt(i);
            if (hasText(page, "过期药品应投入哪个垃圾桶？")) {
                ArrayList<View> options = new ArrayList<>();
                // Collects the page's views whose text matches B, and the first is tapped.
                page.findViewsWithText(options, "B", View.FIND_VIEWS_WITH_TEXT);
                assertTrue(tap(options.get(0)));
            }
        }
        return screen;
    }

    private static boolean handedIn(ReciteExerciseActivity screen) {
        // Any recorded submit request for this exercise's id counts as handed in.
        return ApiStubServer.get().posted.containsKey("PUT /android/xingce/exercises/" + screen.exerciseId + "/submit");
    }

    @Test
    public void aChosenOptionIsSentAndTheAnswerCardHandsTheExerciseIn() {
        ReciteExerciseActivity screen = answerOnANewExercise();
        // The answer sync sends what was answered every half minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        List<String> sent = ApiStubServer.get().posted.get("POST /android/xingce/exercises/answers");
        // The tapped B arrives as choice "1". sent is read once, and waitFor keeps checking its
        // last body.
        waitFor(() -> sent != null && sent.get(sent.size() - 1).contains("{\"questionId\":107,\"answer\":{\"choice\":\"1\""));

        screen.viewPager.setCurrentItem(screen.pagerAdapter.getCount() - 1, false); // a swipe: the pager doesn't scroll without drawing
        shadowOf(Looper.getMainLooper()).idle();
        // The 交卷 button on the answer card hands the exercise in.
        assertTrue(tap(screen.viewPager, "交卷"));
        waitFor(screen::isFinishing);
        assertTrue(handedIn(screen));
    }

    @Test
    public void theBarsHandInSendsTheAnswersAndHandsTheExerciseIn() {
        ReciteExerciseActivity screen = answerOnANewExercise();
        // Tapping the bar's submit right away, without the timed sync, still sends question 107's
        // answer before the hand-in.
        assertTrue(tap(screen.findViewById(R.id.question_bar_submit)));
        waitFor(screen::isFinishing);
        assertTrue(handedIn(screen));
        List<String> sent = ApiStubServer.get().posted.get("POST /android/xingce/exercises/answers");
        assertTrue(sent.get(sent.size() - 1).contains("\"questionId\":107"));
    }
}
