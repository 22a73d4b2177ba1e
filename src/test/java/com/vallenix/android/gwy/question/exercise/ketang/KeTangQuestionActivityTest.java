/*
 * Opens KeTangQuestionActivity with the extras its route provides, waits for the exercise to load
 * from ApiStubServer, and checks the bar, the answer card and the force-submit broadcast.
 * submits() counts the recorded submit bodies for exercise 22. Tests compare that count before and
 * after a broadcast instead of against a fixed number.
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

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
 * The class exercise route (/legacy/ketang/{tiCourse}/exercise/{exerciseId}) opens the class
 * exercise screen on an exercise of the stand-in server; the teacher's force-submit broadcast hands
 * it in, or only closes it in view mode.
 */
@RunWith(RobolectricTestRunner.class)
public class KeTangQuestionActivityTest {

    /**
     * Key under which ApiStubServer.posted records the submit request. It matches the course and
     * id that open() passes.
     */
    private static final String SUBMIT = "PUT /android/shenlun/exercises/22/submit";

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** Starts the screen with the route's values as Router hands them on. */
    private static KeTangQuestionActivity open(boolean viewMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeTangQuestionActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("exerciseId", "22").putExtra("isViewMode", String.valueOf(viewMode));
        KeTangQuestionActivity screen = Robolectric.buildActivity(KeTangQuestionActivity.class, intent).setup().get();
        // The wait also ends when the screen begins finishing, so a failed load doesn't leave it
        // waiting for a view that never comes.
        idleUntil(() -> screen.exerciseView != null || screen.isFinishing());
        return screen;
    }

    private static int submits() {
        List<String> sent = ApiStubServer.get().posted.get(SUBMIT);
        // A missing key means no submit was recorded yet, which counts as 0.
        return sent == null ? 0 : sent.size();
    }

    private static void forceSubmit(KeTangQuestionActivity screen) {
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("video.force.submit"));
        // Handing in and merely closing both end with the screen finishing, so that is the one
        // condition to wait for.
        idleUntil(screen::isFinishing);
    }

    @Test
    public void showsTheQuestionsOfTheClassExercise() {
        KeTangQuestionActivity screen = open(false);
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        // The class screen hides the bar's submit and more buttons.
        assertEquals(View.GONE, screen.findViewById(R.id.question_bar_submit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.question_bar_more).getVisibility());
    }

    @Test
    public void theTeacherCollectsTheAnswers() {
        KeTangQuestionActivity screen = open(false);
        int before = submits();
        forceSubmit(screen);
        // The broadcast adds exactly one submit request, and the screen returns RESULT_OK.
        assertEquals(before + 1, submits());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void inViewModeTheAnswerCardShowsTheExerciseHandedIn() {
        KeTangQuestionActivity screen = open(true);
        ViewPager pages = screen.findViewById(R.id.question_view_pager);
        // The answer card sits on the pager's last page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // waitFor keeps checking until the page shows 已提交.
        waitFor(() -> hasText(pages, "已提交"));
        // Each attached answer-card fragment is checked, and its submit button must be disabled in
        // view mode.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof KeTangAnswerCardFragment) {
                assertFalse(((KeTangAnswerCardFragment) page).submitButton.isEnabled());
            }
        }
    }

    @Test
    public void inViewModeTheScreenOnlyCloses() {
        KeTangQuestionActivity screen = open(true);
        int before = submits();
        forceSubmit(screen);
        assertTrue(screen.isFinishing());
        // In view mode the broadcast finishes the screen but sends no submit, so the count stays
        // where it was.
        assertEquals(before, submits());
    }
}
