/*
 * Puts the interview practice render into a plain activity backed by the stub server. It waits
 * until the remaining remark count is shown in the view. It then asks for a practice and waits for
 * the view model's count to fall from 3 to 2. Last, it checks that exactly one more POST reached
 * the exercise endpoint and carried the episode id.
 */
package com.vallenix.android.question.common.render;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.question.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** The interview practice section shows the remarks left and spends one to start a practice. */
@RunWith(RobolectricTestRunner.class)
public class MnmsRenderTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * Returns "" when the count view is missing or empty, so idleUntil can poll before the view is
     * filled.
     */
    private static String count(View view) {
        TextView count = view.findViewById(R.id.count);
        return count == null || count.getText() == null ? "" : count.getText().toString();
    }

    @Test
    public void showsTheRemarksLeftAndStartsAPractice() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // 61 is the episode id; it is expected in the body of the create POST.
        MnmsRender render = new MnmsRender(activity, activity, "shenlun", 61, new Episode());
        View view = render.getView();
        idleUntil(() -> !count(view).isEmpty());
        assertEquals("剩余点评次数：3", count(view));
        assertEquals(View.VISIBLE, view.getVisibility());

        List<String> before = ApiStubServer.get().posted.get("POST /android/shenlun/mnms/student/exercises");
        // The stub keeps posted bodies per "METHOD path" across the run, so the count before is
        // taken to check for exactly one new post.
        int posts = before == null ? 0 : before.size();
        render.requestCreateExercise(1);
        // The count drops only once the create request has been answered, so the test waits on it
        // before reading the posts.
        idleUntil(() -> render.viewModel.getInterviewRemarkCount() == 2);
        List<String> after = ApiStubServer.get().posted.get("POST /android/shenlun/mnms/student/exercises");
        assertEquals(posts + 1, after.size());
        assertTrue(after.get(after.size() - 1).contains("episodeId=61"));
        assertEquals(2, render.viewModel.getInterviewRemarkCount());
    }
}
