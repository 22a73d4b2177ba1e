/*
 * Opens FavoritePracticeActivity with a comma-separated list of question ids and a title, and each
 * question is loaded from ApiStubServer. The tests check the first question's text, the title with
 * its position, and that an empty id list closes the screen.
 */
package com.vallenix.android.gwy.question.practice;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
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

import stubs.ApiStubServer;

/**
 * The favourite practice route (/legacy/{tiCourse}/question/favorite/practice) pages through the
 * collected questions that it is given, each loaded from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePracticeActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static FavoritePracticeActivity open(String questionIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoritePracticeActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("questionIds", questionIds).putExtra("title", "收藏练习");
        return Robolectric.buildActivity(FavoritePracticeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCollectedQuestions() {
        FavoritePracticeActivity screen = open("101,102");
        // Questions load asynchronously, so the test waits for the first one's text to appear.
        idleUntil(() -> hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        assertTrue(hasText(screen.viewPager, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        // The index is the title, two spaces, then 1/2 for the first of two ids.
        assertEquals("收藏练习  1/2", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
        // At pager position 2, past both questions, the index shows only the title, with no count.
        screen.viewPager.setCurrentItem(2);
        assertEquals("收藏练习", ((TextView) screen.findViewById(R.id.question_index)).getText().toString());
    }

    @Test
    public void noQuestionsClosesTheScreen() {
        FavoritePracticeActivity screen = open("");
        // An empty id string leaves nothing to load, and the screen is already finishing after
        // setup.
        assertTrue(screen.isFinishing());
    }
}
