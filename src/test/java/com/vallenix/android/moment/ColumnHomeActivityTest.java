/*
 * Tests a column's home page for column 31, with user 1001 stored. open() builds the page and
 * waits until the column has loaded. One test reads the header and both pager pages. The other
 * follows the column, checks the fan count and the posted request, then calls open() again to
 * check the followed state and to unfollow.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.moment.ui.FollowButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/** A column's home shows the column, its articles and its fans; following it moves the fan count and shows again. */
@RunWith(RobolectricTestRunner.class)
public class ColumnHomeActivityTest {

    /**
     * Replaced on each open() call, including the second call inside the follow test.
     */
    private ColumnHomeActivity activity;

    @Before
    public void open() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnHomeActivity.class).putExtra("sourceId", 31);
        activity = Robolectric.buildActivity(ColumnHomeActivity.class, intent).setup().get();
        idleUntil(() -> activity.pagerAdapter != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheColumnWithItsArticlesAndFans() {
        assertEquals("招考资讯", text(R.id.name));
        assertEquals("120", text(R.id.fan_count));
        // Two tabs: the column's articles and its fans.
        assertEquals(2, activity.tabLayout.getTabCount());

        idleUntil(() -> activity.viewPager.getChildCount() > 0);
        RecyclerView articles = NotificationsActivityTest.loaded(activity.viewPager.getChildAt(0).findViewById(R.id.list_view));
        assertEquals("2025年省考报名入口汇总",
                ((TextView) articles.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The fans page view is created only once the pager moves to it, so the test waits for a
        // second child.
        activity.viewPager.setCurrentItem(1);
        idleUntil(() -> activity.viewPager.getChildCount() > 1);
        RecyclerView fans = NotificationsActivityTest.loaded(activity.viewPager.getChildAt(1).findViewById(R.id.list_view));
        assertEquals("林同学", ((TextView) fans.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void followingTheColumnCountsOneMoreFan() {
        FollowButton follow = activity.findViewById(R.id.follow_button);
        // Counts the follow posts made before the tap; getOrDefault gives 0 when there have been
        // none yet.
        int sent = ApiStubServer.get().posted.getOrDefault("POST /android/column/interest", java.util.List.of()).size();
        assertTrue(tap(follow));
        // Following raises the count from 120 to 121.
        idleUntil(() -> "121".equals(text(R.id.fan_count)));
        assertTrue(follow.isSelected());
        // Exactly one more follow request was posted.
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/column/interest").size());

        // The page opened again shows the column followed, and its tap there unfollows it.
        open();
        // The new page shows 121, so it loads the followed state again.
        idleUntil(() -> "121".equals(text(R.id.fan_count)));
        assertTrue(((FollowButton) activity.findViewById(R.id.follow_button)).isSelected());
        assertTrue(tap(activity.findViewById(R.id.follow_button)));
        // Unfollowing brings the count back from 121 to 120.
        idleUntil(() -> "120".equals(text(R.id.fan_count)));
    }
}
