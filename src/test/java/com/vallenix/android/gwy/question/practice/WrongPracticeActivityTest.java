/*
 * Opens WrongPracticeActivity with the extras tiCourse, questionIds and title, and waits until the
 * view pager shows the first question's stem. The tests then check the page counter and a delete.
 * ApiStubServer is started before each test because the screen loads its questions from it. The
 * delete check reads what the server recorded under "DELETE /android/shenlun/wrongs/101".
 */
package com.vallenix.android.gwy.question.practice;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.ApiStubServer;

/**
 * The wrong-question practice route (/legacy/{tiCourse}/question/wrong/practice) pages through the
 * wrong questions that it is given; deleting one takes it out on the stand-in server and off the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongPracticeActivityTest {

    @Before
    public void setUp() {
        // Started before every test so that the question load in open() and the delete request
        // have a server to reach.
        ApiStubServer.start();
    }

    private static WrongPracticeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongPracticeActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("questionIds", "101,102").putExtra("title", "错题练习");
        WrongPracticeActivity screen = Robolectric.buildActivity(WrongPracticeActivity.class, intent).setup().get();
        // Blocks until the stem of question 101 is on screen, so no test reads the pager before
        // the load has landed.
        idleUntil(() -> hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        return screen;
    }

    @Test
    public void showsTheWrongQuestions() {
        WrongPracticeActivity screen = open();
        assertTrue(hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        // The counter is the title, two spaces, then the current page over the total.
        assertEquals("错题练习  1/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
    }

    @Test
    public void deletingAQuestionTakesItOut() {
        WrongPracticeActivity screen = open();
        assertTrue(tap(screen.deleteView));
        // The delete completes asynchronously, so waiting on the list size keeps the server log
        // from being read before the request is made.
        idleUntil(() -> screen.questionIdList.size() == 1);
        assertNotNull(ApiStubServer.get().posted.get("DELETE /android/shenlun/wrongs/101"));
        // Only 102 remains, so the counter drops to "1/1" while staying on the first page.
        assertEquals(Arrays.asList(102L), screen.questionIdList);
        assertEquals("错题练习  1/1", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
    }
}
