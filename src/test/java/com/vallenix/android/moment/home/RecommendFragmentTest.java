/*
 * Exercises the community feed and its cards on the stub server, using the two helpers at the end.
 * open saves a user with id 1001 and loads the community tab's feed. card lays the feed out tall,
 * waits until no more pages are due and returns a bound row. The tests tap cards, then read back
 * labels, started intents and the queries the stub server logged, fetched through lastQuery. The
 * server keeps likes and follows for the whole run, so the like-and-follow test undoes both, and
 * the sign-in test restores the held account in finally.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.module.account.AccountScreensTest;
import com.vallenix.android.module.account.login.VerificationLoginActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.examexperience.ExamExperienceFragment;
import com.vallenix.android.moment.home.examexperience.TabExamExperienceFragment;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.detail.PostDetailActivity;
import com.vallenix.android.moment.post.forward.ForwardPostActivity;
import com.vallenix.android.pickimage.ViewImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * The recommended feed: a post published from the community's header comes in below the pinned
 * card with its text, by the user signed in, and opens; a post card shows the new like count at the
 * tap, follows its author and opens the forward page, and its picture the image viewer; "not
 * interested" drops a question card, and 不看此动态 the last card left, an exam's one experience.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void aPostPublishedShowsWithItsTextAndOpens() {
        // A new user signs in by code: the post is by that user.
        ApiStubServer.start();
        // Logs out first, so the code login below signs in with this phone number instead of
        // keeping the held account.
        AccountManager.getInstance().logout();
        AccountScreensTest.codeLogin(TestViews.open(VerificationLoginActivity.class, "/login/verification"), "13922224444");
        // The finally block restores the held account even when an assertion fails, so later tests
        // don't run as this new user.
        try {
            DiscoveryFragment community = DiscoveryFragmentTest.open();
            RecommendFragment feed = DiscoveryFragmentTest.feed(community);
            DiscoveryFragmentTest.closeAudioBar(community);
            // A new user's home first offers the subjects to pick, which is passed over here.
            shadowOf(community.requireActivity()).clearNextStartedActivities();
            assertTrue(tap(community.binding.createPost));
            // The intent the create button fired is kept, because it is needed again to hand the
            // editor's result back.
            Intent create = started(community.requireActivity());
            CreatePostActivity editor = Robolectric.buildActivity(CreatePostActivity.class, create).setup().get();
            waitFor(() -> editor.submitting);
            editor.content.setText("模考终于进了前十");
            assertTrue(tap(editor.titleBar, "发布"));
            waitFor(editor::isFinishing);
            // Robolectric doesn't return an activity's result by itself. The editor's result code
            // and intent are passed to the community activity by hand before the feed is checked.
            shadowOf(community.requireActivity()).receiveResult(create, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

            // The new post sits at position 2, below the pinned card.
            assertEquals("模考终于进了前十", ((RecommendInfo) feed.adapter.getItem(2)).getPost().getContent());
            View card = card(feed, 2);
            // The expected author name is 学员 followed by the signed-in user's id.
            String author = "学员" + AccountManager.getInstance().getUserId();
            assertEquals(author, ((TextView) card.findViewById(R.id.post_user_name)).getText().toString());
            assertTrue(tap(card, "模考终于进了前十"));
            PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, started(community.requireActivity())).setup().get();
            waitFor(() -> hasText(detail.postView, "模考终于进了前十"));
            assertTrue(hasText(detail.postView, author));
            assertFalse(detail.isFinishing());
        } finally {
            AccountScreensTest.signInTheHeldAccount();
        }
    }

    @Test
    public void aPostCardShowsTheNewLikeCountFollowsItsAuthorAndForwards() {
        // Tab 0 of the community is the recommended feed.
        RecommendFragment feed = (RecommendFragment) open().getFragmentAtTab(0);
        View postCard = card(feed, 2);
        assertEquals("今天把申论大作文练完了", ((TextView) postCard.findViewById(R.id.content)).getText().toString());
        // The like label is read right after the tap, with no wait. The like request sends the
        // post's id, 6101, as targetId.
        assertTrue(tap(postCard, "赞 0"));
        assertEquals("已赞 1", ((TextView) postCard.findViewById(R.id.post_like)).getText().toString());
        assertEquals("6101", lastQuery("POST /android/explore/like").get("targetId"));
        assertTrue(tap(postCard, "关注"));
        // 21 is the author id that the follow request sends as targetId.
        assertEquals("21", lastQuery("POST /android/user/follow").get("targetId"));

        assertTrue(tap(postCard, "转发"));
        assertEquals(ForwardPostActivity.class.getName(), started(feed.getActivity()).getComponent().getClassName());
        // The server keeps whom the user follows and what the user likes for the whole run: the
        // author is unfollowed again, and the like taken back.
        new unnamed.FollowHelper().follow(21, true);
        lastQuery("POST /android/user/unfollow");
        // The unlike count is taken first, so the wait can tell this test's unlike from any logged
        // earlier in the run.
        int unlikes = ApiStubServer.get().postedQueries.getOrDefault("POST /android/explore/unlike", List.of()).size();
        assertTrue(tap(postCard, "已赞 1"));
        waitFor(() -> ApiStubServer.get().postedQueries.getOrDefault("POST /android/explore/unlike", List.of()).size() == unlikes + 1);
    }

    @Test
    public void aDislikedQuestionLeaves() {
        RecommendFragment feed = (RecommendFragment) open().getFragmentAtTab(0);
        // Scans for the first card of type 5, the question card. The loop has no bound, so the
        // feed must hold one.
        int question = 0;
        while (!(feed.adapter.getItem(question) instanceof RecommendInfo && ((RecommendInfo) feed.adapter.getItem(question)).getType() == 5)) {
            question++;
        }
        assertTrue(tap(card(feed, question).findViewById(R.id.feedback)));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu's list is laid out so its first row exists to tap. That row drops the card.
        assertTrue(tap(layout(menu.getListView(), 400).getChildAt(0)));
        // Every loaded item is checked, so the test passes only if no card of type 5 is left at
        // all.
        for (int i = 0; i < feed.adapter.getDataCount(); i++) {
            BaseData item = feed.adapter.getItem(i);
            assertFalse(item instanceof RecommendInfo && ((RecommendInfo) item).getType() == 5);
        }
    }

    @Test
    public void aPostsPictureOpensTheImageViewer() {
        RecommendFragment feed = (RecommendFragment) open().getFragmentAtTab(0);
        // Card 5 is a post with pictures, and its first picture is tapped.
        RecyclerView pictures = card(feed, 5).findViewById(R.id.post_images);
        assertTrue(tap(row(pictures, 0)));
        Intent viewer = started(feed.requireActivity());
        assertEquals(ViewImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // The images reach the viewer as one string extra, which must name picture 8101. The same
        // string is the failure message.
        assertTrue(viewer.getStringExtra("images"), viewer.getStringExtra("images").contains("/pictures/8101"));
    }

    @Test
    public void theLastCardLeftIsHidden() {
        // An exam's page of 备考经验 holds its one experience and no banners.
        DiscoveryFragment community = open();
        // Tab 3 opens the 备考经验 section. Its fragment is then fetched with getFragmentAtTab(100).
        assertTrue(tap(community.binding.tabLayout.getTabAt(3).view));
        // Waits until that fragment is there and its four exam tabs have loaded.
        waitFor(() -> community.getFragmentAtTab(100) instanceof TabExamExperienceFragment
                && ((TabExamExperienceFragment) community.getFragmentAtTab(100)).binding.tabLayout.getTabCount() == 4);
        TabExamExperienceFragment experience = (TabExamExperienceFragment) community.getFragmentAtTab(100);
        assertTrue(tap(experience.binding.tabLayout.getTabAt(1).view));
        // f1 is the tag under which the page for tab 1 is found.
        waitFor(() -> experience.getChildFragmentManager().findFragmentByTag("f1") instanceof ExamExperienceFragment);
        RecommendFragment exam = (RecommendFragment) experience.getChildFragmentManager().findFragmentByTag("f1");
        // The count has to settle at 1 before the card is hidden, so that hiding it leaves the
        // list empty.
        waitFor(() -> exam.adapter != null && exam.adapter.getDataCount() == 1);
        assertTrue(tap(card(exam, 0), "不感兴趣"));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView hide = (TextView) layout(menu.getListView(), 400).getChildAt(0);
        assertEquals("不看此动态", hide.getText().toString());
        assertTrue(tap(hide));
        // After the hide, the list is laid out again. Zero items and no holder at position 0 show
        // the card is gone from the screen as well as from the data.
        layout(exam.binding.recyclerView, 1920);
        assertEquals(0, exam.adapter.getItemCount());
        assertNull(exam.binding.recyclerView.findViewHolderForAdapterPosition(0));
    }

    /** A post card's 不感兴趣 opens its more menu, whose 不看此动态 drops the card. */
    @Test
    public void aPostCardsNotInterestedHidesIt() {
        RecommendFragment feed = (RecommendFragment) open().getFragmentAtTab(0);
        View postCard = card(feed, 2);
        // The post's id is read before hiding, so the scan below can look for that post among the
        // type 3 cards.
        long post = ((RecommendInfo) feed.adapter.getItem(2)).getPost().getId();
        assertTrue(tap(postCard, "不感兴趣"));
        TextView hide = (TextView) layout(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 400).getChildAt(0);
        assertEquals("不看此动态", hide.getText().toString());
        assertTrue(tap(hide));
        // Every loaded item is checked, so the post must be absent anywhere in the feed, not just
        // at position 2.
        for (int i = 0; i < feed.adapter.getDataCount(); i++) {
            BaseData item = feed.adapter.getItem(i);
            assertFalse(item instanceof RecommendInfo && ((RecommendInfo) item).getType() == 3
                    && ((RecommendInfo) item).getPost().getId() == post);
        }
    }

    /** An article card shows its like: a tap likes it with the new count, a second takes the like back. */
    @Test
    public void anArticleCardIsLikedAndUnliked() {
        RecommendFragment feed = (RecommendFragment) open().getFragmentAtTab(0);
        View articleCard = card(feed, 1);
        // The article behind the card is kept, so its isLike flag can be awaited after each tap.
        Article article = ((RecommendInfo) feed.adapter.getItem(1)).getArticle();
        assertTrue(tap(articleCard, "赞 0"));
        assertEquals("已赞 1", ((TextView) articleCard.findViewById(R.id.article_like)).getText().toString());
        // Waits for the article's flag to turn on, then reads the like query, which sends the
        // article's id, 6001.
        waitFor(article::isLike);
        assertEquals("6001", lastQuery("POST /android/explore/like").get("targetId"));
        // A second tap takes the like back. The unlike query carries the same id, and the label
        // returns to 赞 0.
        assertTrue(tap(articleCard, "已赞 1"));
        waitFor(() -> !article.isLike());
        assertEquals("6001", lastQuery("POST /android/explore/unlike").get("targetId"));
        assertEquals("赞 0", ((TextView) articleCard.findViewById(R.id.article_like)).getText().toString());
    }

    /**
     * Waits until the stub server has logged at least one query under key, then returns the
     * newest. An earlier request with the same key is therefore never the one read.
     */
    private static Map<String, String> lastQuery(String key) {
        idleUntil(() -> ApiStubServer.get().postedQueries.containsKey(key));
        List<Map<String, String>> queries = ApiStubServer.get().postedQueries.get(key);
        return queries.get(queries.size() - 1);
    }

    /** The card at the position, scrolled into the window once the feed's last page came. */
    public static View card(RecommendFragment feed, int position) {
        // Showing the last cards asks for the next page (empty here).
        layout(feed.binding.recyclerView, 4000);
        // Waits until the view model has no more pages to load, so the rows are settled before one
        // is returned.
        idleUntil(() -> !feed.viewModel.hasMore());
        return row(feed.binding.recyclerView, position);
    }

    /** The community tab of the app started from its launcher, its feed loaded, with a user logged in. */
    public static DiscoveryFragment open() {
        // Saving a user with id 1001 makes the app signed in before the community opens.
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        DiscoveryFragment community = DiscoveryFragmentTest.open();
        DiscoveryFragmentTest.feed(community);
        return community;
    }
}
