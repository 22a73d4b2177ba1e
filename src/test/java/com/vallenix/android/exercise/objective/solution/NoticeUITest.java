/*
 * Starts ApiStubServer before each test and opens NoticeUI for a "shenlun" question by id.
 * Question 101 has notices, which appear in an overlay's RecyclerView in the window's decor and
 * can be closed. Question 102 has none, so no list appears and only a toast is shown. Loading is
 * asynchronous, so each test waits with idleUntil before asserting.
 */
package com.vallenix.android.exercise.objective.solution;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiStubServer;

/** A question's notice overlay shows the hard points the stand-in server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeUITest {

    @Before
    public void setUp() {
        // Must run before NoticeUI is created, so that loadNotice's request gets an answer.
        ApiStubServer.start();
    }

    @Test
    public void showsTheNoticesOfAQuestion() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        new NoticeUI("shenlun", activity).loadNotice(101);
        // The overlay is added to the decor view only after the load completes, so the test waits
        // for the recycler view to appear.
        idleUntil(() -> decor.findViewById(R.id.recycler_view) != null);
        RecyclerView list = decor.findViewById(R.id.recycler_view);
        assertNotNull(list);
        // Gives the list a layout pass so it creates item views and getChildAt(0) is not null.
        layout(list, 1920);
        View item = list.getChildAt(0);
        assertEquals("1.", ((TextView) item.findViewById(R.id.index)).getText().toString());
        assertEquals("概括", ((TextView) item.findViewById(R.id.key)).getText().toString());

        // Closing takes the overlay off the screen.
        assertTrue(tap(decor.findViewById(R.id.close)));
        // After close, the recycler view can no longer be found anywhere in the decor.
        assertNull(decor.findViewById(R.id.recycler_view));
    }

    @Test
    public void aQuestionWithoutNoticesOnlyToasts() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        new NoticeUI("shenlun", activity).loadNotice(102);
        // With no overlay to wait for, the toast is the signal that the load has finished.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(decor.findViewById(R.id.recycler_view));
        assertNotNull(ShadowToast.getLatestToast());
    }
}
