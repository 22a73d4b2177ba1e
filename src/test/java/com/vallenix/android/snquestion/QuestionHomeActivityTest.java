/*
 * Builds QuestionHomeActivity from an intent carrying lectureId 5 and waits until the first tab's
 * fragment has a list with at least three items. It then lays the list out and reads the first
 * task's title and the exercise count, with ApiStubServer started beforehand.
 */
package com.vallenix.android.snquestion;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.snquestion.home.QuestionHomeActivity;
import com.vallenix.android.snquestion.home.QuestionHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;

/** A lecture's exercise home lists its tasks from the server under the "all" tab, with their count. */
@RunWith(RobolectricTestRunner.class)
public class QuestionHomeActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** The list of the first tab, once it has its view. */
    private static RecyclerView list(QuestionHomeActivity activity) {
        // The first tab's fragment is looked up by the tag f0. null is returned until that
        // fragment exists as a QuestionHomeFragment and its binding is set.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f0");
        return tab instanceof QuestionHomeFragment && ((QuestionHomeFragment) tab).binding != null
                ? ((QuestionHomeFragment) tab).binding.recyclerView : null;
    }

    @Test
    public void listsTheLecturesTasks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class);
        // lectureId is put as a long, 5L. An int literal would store an int extra, and a long
        // lookup would not find it.
        intent.putExtra("lectureId", 5L);
        QuestionHomeActivity activity = Robolectric.buildActivity(QuestionHomeActivity.class, intent).setup().get();

        idleUntil(() -> {
            RecyclerView list = list(activity);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        RecyclerView list = list(activity);
        assertNotNull(list);
        // Measuring with 0 and 0 (unspecified) and laying out at 1080 by 1920 gives the list child
        // views to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two tasks and the footer row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("整理一次书桌", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // exercise_count sits on the activity, not in the tab. It counts the two tasks, not the
        // footer row.
        assertEquals("共2个", ((TextView) activity.findViewById(R.id.exercise_count)).getText().toString());
    }
}
