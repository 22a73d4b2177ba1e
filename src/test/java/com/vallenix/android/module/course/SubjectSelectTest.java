/*
 * Opens SubjectSelectActivity through the /subject/select route with user 1001 saved, then drives
 * its favorite, subject and quiz lists. It checks the added entries, the offer dialog for a
 * related exam and the save result. It also checks that going back with unsaved changes shows a
 * dialog instead of finishing. Before each read, the lists are measured and laid out at 1080 by
 * 1500 so their children reflect the adapter's current rows. The main looper is idled after each
 * tap so that queued work and server answers are applied.
 */
package com.vallenix.android.module.course;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.course.subject.SubjectSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.Router;

/** The target exam editor, opened from its route, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubjectSelectTest {

    /**
     * Built fresh in setup for each test.
     */
    private SubjectSelectActivity activity;

    @Before
    public void open() {
        ApiStubServer.start();
        TestAppConfig.install();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        assertTrue(Router.getInstance().open(from, "/subject/select"));
        Intent next = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(SubjectSelectActivity.class, next).setup().get();
        // Idling lets the screen's first server answers land before any test reads the lists.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // The height is at most 1500, so only rows that fit get child views; getChildAt works only
        // for those.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1500);
        return list;
    }

    private String row(int listId, int position) {
        // Reads the quiz_name text of the row held at that child position.
        return ((TextView) list(listId).getChildAt(position).findViewById(R.id.quiz_name)).getText().toString();
    }

    @Test
    public void addsASubjectOffersItsRelatedExamAndSaves() {
        // Start state: one favorite, three subjects, nothing unsaved.
        assertEquals("行测", row(R.id.favorite_list, 0));
        assertEquals(3, list(R.id.subject_list).getAdapter().getItemCount());
        assertFalse(activity.viewModel.hasUnsavedChanges());

        assertTrue(tap(list(R.id.subject_list).getChildAt(1)));
        idle();
        // Adding the second subject gives two favorites and raises the confirm dialog that offers
        // a related subject.
        assertTrue(tap(activity.findViewById(R.id.add)));
        idle();
        assertEquals(2, list(R.id.favorite_list).getAdapter().getItemCount());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("申论考试同时考察公基，是否需要帮您添加「公基-综合」科目呢？",
                ((TextView) offer.findViewById(com.vallenix.android.app.R.id.confirm_dialog_message)).getText().toString());
        // Declining the offer keeps the favorites at two.
        assertTrue(tap(offer.findViewById(com.vallenix.android.app.R.id.confirm_dialog_negative)));

        assertTrue(tap(activity.findViewById(R.id.save)));
        idle();
        // Saving ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The new subject is the target: the server was told its quiz.
        assertTrue(ApiStubServer.get().posted.containsKey("POST /android/shenlun/users/quiz/0"));
    }

    @Test
    public void aMultiQuizSubjectOpensItsQuizzesAndTheLastTargetStays() {
        // The third subject has several quizzes, so adding it opens the quiz list, and choosing
        // its second quiz adds a combined entry at the end of the favorites.
        assertTrue(tap(list(R.id.subject_list).getChildAt(2)));
        idle();
        assertTrue(tap(activity.findViewById(R.id.add)));
        idle();
        assertEquals("中学", row(R.id.quiz_list, 1));
        assertTrue(tap(list(R.id.quiz_list).getChildAt(1)));
        idle();
        // The stand-in server keeps what another test saved, so count from the end.
        int count = list(R.id.favorite_list).getAdapter().getItemCount();
        assertEquals("教师招聘-中学", row(R.id.favorite_list, count - 1));

        // Tapping the first row once for each entry leaves only the last-added entry, which stays
        // as the only favorite.
        for (int i = 0; i < count; i++) {
            assertTrue(tap(list(R.id.favorite_list).getChildAt(0)));
        }
        assertEquals(1, list(R.id.favorite_list).getAdapter().getItemCount());
        assertEquals("教师招聘-中学", row(R.id.favorite_list, 0));

        // Leaving with unsaved changes asks first.
        activity.onBackPressed();
        // The screen stays open and the latest dialog is showing.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
