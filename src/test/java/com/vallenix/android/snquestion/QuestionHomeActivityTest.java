package com.vallenix.android.snquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

    @Test
    public void listsTheLecturesTasks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class);
        intent.putExtra("lectureId", 5L);
        QuestionHomeActivity activity = Robolectric.buildActivity(QuestionHomeActivity.class, intent).setup().get();

        RecyclerView list = null;
        for (int i = 0; i < 250 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f0");
            if (tab instanceof QuestionHomeFragment && ((QuestionHomeFragment) tab).binding != null) {
                list = ((QuestionHomeFragment) tab).binding.recyclerView;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two tasks and the footer row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("整理一次书桌", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("共2个", ((TextView) activity.findViewById(R.id.exercise_count)).getText().toString());
    }
}
