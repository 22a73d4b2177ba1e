package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.moment.home.collects.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

import unnamed.AccountManager;
import unnamed.FollowHelper;

/**
 * The follow tab: a user who follows nobody is offered users for a first follow; once the chosen
 * ones are followed, the tab shows their posts in place of the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    @Test
    public void theFollowedUsersPostsShowOnTheFollowTab() {
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        DiscoveryFragment community = DiscoveryFragmentTest.open();
        community.binding.viewPager.setCurrentItem(2, false);
        waitFor(() -> community.getFragmentAtTab(3) instanceof CollectFragment
                && ((CollectFragment) community.getFragmentAtTab(3)).followAdapter.getItemCount() == 3);
        CollectFragment follow = (CollectFragment) community.getFragmentAtTab(3);
        assertEquals("（已选 3 ）关注", follow.binding.followSubmit.getText().toString());

        assertTrue(tap(follow.binding.followList.findViewHolderForAdapterPosition(2).itemView));
        assertTrue(tap(follow.binding.followSubmit));
        waitFor(() -> follow.adapter.getDataCount() == 2 && follow.binding.refreshLayout.isShown());
        assertTrue(hasText(layout(follow.binding.recyclerView, 1920), "今天把申论大作文练完了"));
        assertTrue(hasText(follow.binding.recyclerView, "面试结构化答题心得"));
        assertFalse(follow.binding.followList.isShown());
        assertEquals(View.GONE, follow.binding.loadingView.getVisibility());

        // The server keeps whom the user follows for the whole run: both are unfollowed again.
        int unfollowed = ApiStubServer.get().postedQueries.getOrDefault("POST /android/user/unfollow", List.of()).size();
        new FollowHelper().follow(21, true);
        new FollowHelper().follow(22, true);
        waitFor(() -> ApiStubServer.get().postedQueries.get("POST /android/user/unfollow").size() == unfollowed + 2);
    }
}
