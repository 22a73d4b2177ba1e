/*
 * Checks the @ user pickers against the stub server. AtUserListActivity lists recent and followed
 * users and returns a tapped user as its result; AtSearchUserListActivity takes a keyword extra
 * and keeps only the matching users. The adapter counts include the section headers.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.post.create.at.AtSearchUserListActivity;
import com.vallenix.android.moment.post.create.at.AtUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;

/** The @ pickers list the users one can mention, whole or by a search key, and hand back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class AtUserListActivityTest {

    @Test
    public void listsRecentAndFollowedUsersAndReturnsTheOneTapped() {
        ApiStubServer.start();
        AtUserListActivity activity = Robolectric.buildActivity(AtUserListActivity.class).setup().get();
        RecyclerView list = NotificationsActivityTest.loaded(activity.listView);

        // A header, the recent user, a header, the two followed users.
        assertEquals(5, activity.userAdapter.getDataCount());
        // Row 0 is the recent header, so row 1 is the recent user.
        assertEquals("小林老师", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Rows are header, recent user, header, followed, followed, so row 3 is the first followed
        // user.
        assertTrue(tap(list.getChildAt(3)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked user comes back as a Serializable extra keyed by UserInfo's class name.
        UserInfo picked = (UserInfo) shadowOf(activity).getResultIntent().getSerializableExtra(UserInfo.class.getName());
        assertEquals("阿梅", picked.getDisplayName());
    }

    @Test
    public void searchShowsOnlyMatchingUsers() {
        ApiStubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtSearchUserListActivity.class)
                .putExtra("keyword", "林");
        AtSearchUserListActivity activity = Robolectric.buildActivity(AtSearchUserListActivity.class, intent).setup().get();
        RecyclerView list = NotificationsActivityTest.loaded(activity.listView);

        // 小林老师 among the recent users, 林同学 among the followed; 阿梅 is left out.
        assertEquals(4, activity.userAdapter.getDataCount());
        // With four rows, header, match, header and match, row 3 is the followed match; if the
        // view is not a TextView the check compares "" and fails, rather than throwing.
        assertEquals("林同学", list.getChildAt(3).findViewById(R.id.name) instanceof TextView
                ? ((TextView) list.getChildAt(3).findViewById(R.id.name)).getText().toString() : "");
    }
}
