/*
 * A test of a user's follows page, run against the stub server. It reads the first tab's followed
 * users, follows one back through its button while counting follow posts, then switches to the
 * second tab and reads the columns followed. Each list is laid out by hand before its rows are
 * read.
 */
package com.vallenix.android.moment.post.homepage;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.homepage.fansfollow.FansFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** A user's follows page: the users followed, one followed back by its button, and on the other tab the columns followed. */
@RunWith(RobolectricTestRunner.class)
public class FansFollowActivityTest {

    @Test
    public void listsTheUsersAndColumnsFollowedAndFollowsOne() {
        ApiStubServer.start();
        FansFollowActivity activity = TestViews.open(FansFollowActivity.class, "/moment/fansfollow/501");
        // Two entries means the stub's followed users have loaded into the first tab's adapter.
        idleUntil(() -> activity.followsAdapter.getDataCount() == 2);
        // pages[0] holds the users list, and laying it out at 1920 pixels creates the rows read
        // below.
        RecyclerView users = layout((RecyclerView) activity.pages[0].findViewById(R.id.list_view), 1920);
        assertTrue(texts(users.getChildAt(0)).containsAll(List.of("阿梅", "3 动态")));

        List<String> sent = ApiStubServer.get().posted.get("POST /android/user/follow");
        // The list is null when no follow has been posted during the run, so the count starts from
        // 0 in that case.
        int before = sent == null ? 0 : sent.size();
        assertTrue(tap(users.getChildAt(1).findViewById(R.id.follow_button)));
        // The second user starts out not followed; the button's success flips the item's flag, and
        // the test waits on that flag.
        idleUntil(() -> activity.followsAdapter.getItem(1).isFollow());
        // Exactly one new post shows that the tap sent a single follow request.
        assertEquals(before + 1, ApiStubServer.get().posted.get("POST /android/user/follow").size());

        assertTrue(tap(activity.tabs.getTabAt(1).view));
        // Switching tabs makes the second page visible immediately, before its list has loaded.
        assertEquals(View.VISIBLE, activity.pages[1].getVisibility());
        idleUntil(() -> activity.columnsAdapter.getDataCount() == 2);
        RecyclerView columns = layout((RecyclerView) activity.pages[1].findViewById(R.id.list_view), 1920);
        assertEquals(List.of("招考资讯", "2 篇文章"), texts(columns.getChildAt(0)));
    }
}
