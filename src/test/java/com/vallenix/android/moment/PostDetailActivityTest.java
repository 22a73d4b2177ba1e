/*
 * Tests the post detail page against the stub server. open() signs in as 1001, opens the detail
 * route for an id, and waits until the comment adapter holds 3 items. So each id opened through it
 * must be a post for which the stub returns three comment entries. Follow and favourite changes
 * are checked by opening the same post a second time, which fetches it again from the server. The
 * favourite test also checks the Attribute handed back as the activity's result on finish.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrovel.android.shouna.TestViews;
import android.widget.TextView;

import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.post.detail.PostDetailActivity;

import com.vallenix.android.business.common.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * A post's page: the post asked, its author and comments from the server (a post not held closes it); the author followed stays
 * followed; a favorite is sent, handed back on close and shown when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    private PostDetailActivity open(long postId) {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        PostDetailActivity activity = TestViews.open(PostDetailActivity.class, "/android/post/detail/" + postId);
        // The adapter is created only after the load, so it is checked for null before its count.
        idleUntil(() -> activity.commentAdapter != null && activity.commentAdapter.getDataCount() == 3);
        return activity;
    }

    @Test
    public void showsThePostItsAuthorAndComments() {
        PostDetailActivity activity = open(7101);
        assertEquals("省考行测终于上了80分",
                ((TextView) activity.postView.findViewById(R.id.post_content_text)).getText().toString());
        assertEquals("小林老师", ((TextView) activity.postView.findViewById(R.id.post_user_name)).getText().toString());
        assertEquals("关注", ((TextView) activity.postView.findViewById(R.id.post_user_follow)).getText().toString());
        assertEquals("收藏了", ((Comment) activity.commentAdapter.getItem(2)).getComment());
        // The comment action shows the post's comment count, 2, with its label.
        assertEquals("评论 2", ((TextView) activity.findViewById(R.id.comment_actions_comment)).getText().toString());
    }

    @Test
    public void aPostOfTheFeedOpensWithItsOwnTextAndAuthor() {
        PostDetailActivity activity = open(6101);
        assertEquals("今天把申论大作文练完了",
                ((TextView) activity.postView.findViewById(R.id.post_content_text)).getText().toString());
        assertEquals("上岸小陈", ((TextView) activity.postView.findViewById(R.id.post_user_name)).getText().toString());
    }

    @Test
    public void aPostNotHeldClosesThePage() {
        ApiStubServer.start();
        PostDetailActivity activity = TestViews.open(PostDetailActivity.class, "/android/post/detail/7999");
        // 7999 is an id the stub does not hold. idleUntil returns whether the condition came true,
        // so the assertion fails if the page stays open.
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void followingTheAuthorFollowsThePostsOwnAuthor() {
        PostDetailActivity activity = open(7102);
        assertTrue(TestViews.tap(activity.postView.findViewById(R.id.post_user_follow)));
        // Waits for the follow response to update the post's relation before the page is opened
        // again.
        idleUntil(() -> activity.post.getUserRelation().isFollow());
        // The page opened again asks the server for the author's relation.
        assertEquals("已关注", ((TextView) open(7102).postView.findViewById(R.id.post_user_follow)).getText().toString());
    }

    @Test
    public void aFavoriteIsSentAndHandedBackOnClose() {
        PostDetailActivity activity = open(7101);
        java.util.List<String> before = ApiStubServer.get().posted.get("POST /android/explore/favorite");
        // A missing list means that no favourite was recorded yet, so the count is 0.
        int sent = before == null ? 0 : before.size();
        assertTrue(TestViews.tap(activity.findViewById(R.id.comment_actions_favor)));
        idleUntil(() -> activity.post.getFavored());
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/explore/favorite").size());
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.comment_actions_favor)).getText().toString());

        activity.finish();
        // The result intent carries an Attribute under its class name, with the post's id, its
        // favourite state and its comment count 2.
        Attribute attribute = Shadows.shadowOf(activity).getResultIntent().getParcelableExtra(Attribute.class.getName());
        assertEquals(7101, attribute.getId());
        assertTrue(attribute.isFavorite());
        assertEquals(2, attribute.getCommentNum());

        // The page opened again shows the post favoured, and its tap there undoes the favourite.
        PostDetailActivity again = open(7101);
        assertEquals("已收藏", ((TextView) again.findViewById(R.id.comment_actions_favor)).getText().toString());
        assertTrue(TestViews.tap(again.findViewById(R.id.comment_actions_favor)));
        // A second tap on the reopened page undoes the favourite. The test waits until getFavored
        // turns false.
        idleUntil(() -> !again.post.getFavored());
    }
}
