/*
 * Tests the comment detail screens against the stub API server: each test starts the server and
 * saves a signed-in user in setUp. Most tests start CommentDetailActivity with the PRIMARY comment
 * JSON as an extra. They then wait through NotificationsActivityTest.loaded until the list has
 * rows and is laid out, and read or tap the rows by position. Row 0 is the primary comment and the
 * rows after it are replies. The last two tests start NotificationCommentDetailActivity instead,
 * once with ids and once with no extras at all.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.moment.comment.detail.CommentDetailActivity;
import com.vallenix.android.moment.comment.detail.NotificationCommentDetailActivity;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * A comment's detail page shows the comment and its replies; a reply can be liked there; the comment's avatar opens its
 * sender's home page; the post's author can block a reply's sender from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    /**
     * Primary comment used as the intent extra. Its id 71 is the commentId the notification test
     * asks for, its sender 12 is the home page the avatar should open, and its subjectUserId 501
     * is the post author the block test signs in as.
     */
    private static final String PRIMARY = "{\"id\":71,\"comment\":\"写得很清楚\",\"contentFrags\":[{\"type\":1,"
            + "\"display\":\"写得很清楚\"}],\"likeNum\":3,\"senderUser\":{\"userId\":12,\"displayName\":\"阿梅\"},"
            + "\"subjectUserId\":501}";

    /**
     * Signs in as user 1001 before every test. The block test replaces this user with 501, the
     * comment's subjectUserId, so that it acts as the post's author.
     */
    @Before
    public void setUp() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
    }

    /**
     * Reads the expandable comment text of the row-th child view. This only matches adapter
     * positions while the list is laid out from the top, which loaded() ensures by laying out 1920
     * pixels.
     */
    private static String text(RecyclerView list, int row) {
        return ((com.vallenix.android.moment.comment.CommentExpandableTextView) list.getChildAt(row)
                .findViewById(R.id.expand_collapse_text)).getText().toString();
    }

    @Test
    public void showsTheCommentAndItsRepliesAndLikesAReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("primaryComment", PRIMARY);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // Waits until the adapter has items, then runs pending main-looper work and lays the list
        // out, so that getChildAt returns bound rows.
        RecyclerView list = NotificationsActivityTest.loaded(activity.recyclerView);

        assertEquals("写得很清楚", text(list, 0));
        // Row 1 is a reply to the comment's sender, so its text starts with a reply prefix naming
        // that sender. Row 2 is a plain reply.
        assertEquals("回复@阿梅：谢谢支持", text(list, 1));
        assertEquals("同感", text(list, 2));

        TextView like = list.getChildAt(2).findViewById(R.id.like_count_view);
        // An unliked reply shows a word rather than "0". After one like it shows "1" and the view
        // is selected.
        assertEquals("赞", like.getText().toString());
        assertTrue(tap(like));
        // Polls for up to 100 rounds. Each round drains the main looper, re-measures and re-lays
        // the list at 1080x1920, and looks the like view up again. The row may be rebound to a
        // different view after the like response, so a view held from before the tap could keep
        // its old text.
        for (int i = 0; i < 100 && !"1".equals(like.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            like = list.getChildAt(2).findViewById(R.id.like_count_view);
        }
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());
    }

    @Test
    public void theCommentsAvatarOpensTheCommentersHomePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("primaryComment", PRIMARY);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        RecyclerView list = NotificationsActivityTest.loaded(activity.recyclerView);

        assertTrue(tap(list.getChildAt(0).findViewById(R.id.avatar)));
        // started(activity) yields the intent the avatar tap launched. Building UserHomeActivity
        // from it shows which user id travelled in the intent, expected to be the sender 12.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, started(activity)).setup().get();
        assertEquals(12, home.userId);
        home.finish();
    }

    @Test
    public void deletingTheCommentItselfClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("primaryComment", PRIMARY);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        NotificationsActivityTest.loaded(activity.recyclerView);

        // Deleting the adapter's first item shows the success toast but leaves the page open.
        activity.deleteComment((com.vallenix.android.moment.comment.data.Comment) activity.commentAdapter.getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", toastText());
        assertTrue(!activity.isFinishing());

        // Only deleting the object held as commentSource.primaryComment finishes the activity. The
        // server then holds two delete requests, one for each deleteComment call.
        activity.deleteComment(activity.commentSource.primaryComment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(2, ApiStubServer.get().posted.get("POST /android/comment/delete").size());
    }

    @Test
    public void thePostsAuthorBlocksAReplysSender() {
        User author = new User();
        author.setId(501);
        AccountManager.getInstance().saveUser(author);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("primaryComment", PRIMARY);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        RecyclerView list = NotificationsActivityTest.loaded(activity.recyclerView);

        assertTrue(tap(list.getChildAt(2).findViewById(R.id.moment_feedback)));
        // The dialog's list is laid out at 800 pixels so that its item views exist. The block
        // action is expected to be the last item.
        ListView menu = layout(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 800);
        TextView block = (TextView) menu.getChildAt(menu.getChildCount() - 1);
        assertEquals("拉黑该用户", block.getText().toString());
        assertTrue(tap(block));
        // Blocks until the stub has recorded a block request, because the request completes off
        // the test thread.
        waitFor(() -> ApiStubServer.get().postedQueries.containsKey("POST /android/user/block"));
        java.util.List<java.util.Map<String, String>> sent = ApiStubServer.get().postedQueries.get("POST /android/user/block");
        // The expected target is 503, not the comment's sender 12. So the menu of row 2 blocks
        // that reply's own sender, and the newest recorded request is the one checked.
        assertEquals("503", sent.get(sent.size() - 1).get("targetId"));
    }

    @Test
    public void notificationPageLoadsTheNamedComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCommentDetailActivity.class)
                .putExtra("subjectId", 502L).putExtra("subjectType", 3).putExtra("commentId", 71L);
        NotificationCommentDetailActivity activity =
                Robolectric.buildActivity(NotificationCommentDetailActivity.class, intent).setup().get();
        RecyclerView list = NotificationsActivityTest.loaded(activity.recyclerView);

        assertEquals("写得很清楚", text(list, 0));
        assertEquals("同感", text(list, 2));
    }

    @Test
    public void notificationPageWithoutTheCommentClosesAtOnce() {
        // Built without an intent extra, so there is no comment to load.
        NotificationCommentDetailActivity activity =
                Robolectric.buildActivity(NotificationCommentDetailActivity.class).setup().get();
        // Idling lets the failed load run, which both toasts and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("加载失败", toastText());
    }
}
