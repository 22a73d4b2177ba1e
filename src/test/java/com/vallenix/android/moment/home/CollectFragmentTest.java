package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.moment.ColumnArticlesFragmentTest;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.moment.home.collects.CollectFragment;
import com.vallenix.android.moment.home.feed.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;

import unnamed.AccountManager;
import unnamed.FollowHelper;
import unnamed.FollowViewModel;

/**
 * The follow tab: a user who follows nobody is offered users for a first follow; once the chosen
 * ones are followed, the tab shows their posts in place of the offer, marked followed as on 推荐,
 * whose like and 收藏 a second tap undoes; a column followed brings its articles, liked and 收藏'd
 * there alike.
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
        assertEquals("已关注", ((TextView) row(follow.binding.recyclerView, 0).findViewById(R.id.post_user_follow)).getText().toString());
        assertFalse(row(follow.binding.recyclerView, 0).findViewById(R.id.feedback).isShown());

        // Liking the second card leaves the first liked: a tap on it again unlikes it.
        like(follow, 0, "POST /android/explore/like", true);
        like(follow, 1, "POST /android/explore/like", true);
        like(follow, 0, "POST /android/explore/unlike", false);
        assertTrue(post(follow, 1).getLiked());
        // 收藏, then 取消收藏: the card is no longer favoured and offers 收藏 again.
        favor(follow, "收藏本条内容", "POST /android/explore/favorite", true);
        favor(follow, "取消收藏", "POST /android/explore/unfavorite", false);
        favorItem(follow, "收藏本条内容");
        assertTrue(tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)));
        // 推荐, loaded again from the app's start, marks the author of its first post followed too.
        View recommended = row(layout(DiscoveryFragmentTest.feed(DiscoveryFragmentTest.open()).binding.recyclerView, 4000), 2);
        assertEquals("已关注", ((TextView) recommended.findViewById(R.id.post_user_follow)).getText().toString());

        // The server keeps whom the user follows for the whole run: both are unfollowed again.
        int unfollowed = ApiStubServer.get().postedQueries.getOrDefault("POST /android/user/unfollow", List.of()).size();
        new FollowHelper().follow(21, true);
        new FollowHelper().follow(22, true);
        waitFor(() -> ApiStubServer.get().postedQueries.get("POST /android/user/unfollow").size() == unfollowed + 2);
    }

    @Test
    public void aFollowedColumnsArticleIsLikedAndCollected() {
        // The column is followed on its page, opened from the source of 推荐's article card.
        DiscoveryFragment community = RecommendFragmentTest.open();
        ColumnHomeActivity column = ColumnArticlesFragmentTest.openFromCard((RecommendFragment) community.getFragmentAtTab(0), 6, "面试指导");
        int followed = ApiStubServer.get().postedQueries.getOrDefault("POST /android/column/interest", List.of()).size();
        assertTrue(tap(column.findViewById(R.id.follow_button)));
        try {
            waitFor(() -> ApiStubServer.get().postedQueries.get("POST /android/column/interest").size() == followed + 1);
            column.finish();
            community.binding.viewPager.setCurrentItem(2, false);
            waitFor(() -> community.getFragmentAtTab(3) instanceof CollectFragment
                    && ((CollectFragment) community.getFragmentAtTab(3)).adapter.getDataCount() == 2);
            CollectFragment follow = (CollectFragment) community.getFragmentAtTab(3);
            Article article = ((RecommendInfo) follow.adapter.getItem(0)).getArticle();
            View card = row(layout(follow.binding.recyclerView, 1920), 0);
            assertEquals("结构化面试三步答题法", ((TextView) card.findViewById(R.id.title)).getText().toString());
            assertFalse(card.findViewById(R.id.feedback).isShown());

            // The like and the 收藏 are each taken back by a second tap.
            assertTrue(tap(card, "赞 3"));
            waitFor(article::isLike);
            assertTrue(tap(card, "已赞 4"));
            waitFor(() -> !article.isLike());
            assertTrue(tap(favorItem(follow, "收藏本条内容")));
            waitFor(article::isFavor);
            assertTrue(tap(favorItem(follow, "取消收藏")));
            waitFor(() -> !article.isFavor());
        } finally {
            int unfollowed = ApiStubServer.get().postedQueries.getOrDefault("POST /android/column/uninterest", List.of()).size();
            new FollowViewModel().changeFollow(41, true);
            waitFor(() -> ApiStubServer.get().postedQueries.getOrDefault("POST /android/column/uninterest", List.of()).size() == unfollowed + 1);
        }
    }

    private static Post post(CollectFragment follow, int position) {
        return ((RecommendInfo) follow.adapter.getItem(position)).getPost();
    }

    /** Taps the card's like and waits until the server's answer to the request sent has come. */
    private static void like(CollectFragment follow, int position, String request, boolean liked) {
        int sent = ApiStubServer.get().postedQueries.getOrDefault(request, List.of()).size();
        assertTrue(tap(row(follow.binding.recyclerView, position).findViewById(R.id.post_like)));
        waitFor(() -> ApiStubServer.get().postedQueries.getOrDefault(request, List.of()).size() == sent + 1
                && post(follow, position).getLiked() == liked);
        assertEquals(String.valueOf(post(follow, position).getId()),
                ApiStubServer.get().postedQueries.get(request).get(sent).get("targetId"));
    }

    /** 收藏 on the first card (a post's or an article's): the menu's first item, which reads item. */
    private static TextView favorItem(CollectFragment follow, String item) {
        assertTrue(tap(row(follow.binding.recyclerView, 0), "收藏"));
        TextView first = (TextView) layout(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 400).getChildAt(0);
        assertEquals(item, first.getText().toString());
        return first;
    }

    /** 收藏 on the first card, then the menu's first item, which reads item; waits for the answer. */
    private static void favor(CollectFragment follow, String item, String request, boolean favored) {
        int sent = ApiStubServer.get().postedQueries.getOrDefault(request, List.of()).size();
        assertTrue(tap(favorItem(follow, item)));
        waitFor(() -> ApiStubServer.get().postedQueries.getOrDefault(request, List.of()).size() == sent + 1
                && post(follow, 0).getFavored() == favored);
    }
}
