/*
 * Tests the round trip between the comment page and the small comment editor. setUp stores a user
 * with id 1001, opens CommentDetailActivity for the primary comment in PRIMARY, and taps its
 * input. It then keeps the intent that the page started. Each test builds the editor from that
 * intent and hands the editor's result back to the page with receiveResult, which is how the page
 * learns of the reply or the draft.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.moment.comment.add.AddCommentSmallModeActivity;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.comment.detail.CommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/** The comment editor, opened from a comment's page: a reply is posted and then listed; text left unsent comes back as the draft. */
@RunWith(RobolectricTestRunner.class)
public class AddCommentActivityTest {

    /**
     * Primary comment with id 72; a reply to it is posted with targetId 72 and targetType 2.
     */
    private static final String PRIMARY = "{\"id\":72,\"comment\":\"讲得透彻\",\"contentFrags\":[{\"type\":1,"
            + "\"display\":\"讲得透彻\"}],\"senderUser\":{\"userId\":12,\"displayName\":\"阿梅\"},\"subjectUserId\":501}";

    /**
     * Set anew by setUp for each test, like request.
     */
    private CommentDetailActivity page;
    private Intent request;

    @Before
    public void setUp() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        page = openPage();
        assertTrue(tap(page.inputView));
        // The intent the page started when its input was tapped; both tests build the editor from
        // it.
        request = TestViews.started(page);
    }

    private static CommentDetailActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("primaryComment", PRIMARY);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // Waits on the page's list before returning, so callers see the loaded comments.
        NotificationsActivityTest.loaded(activity.recyclerView);
        return activity;
    }

    @Test
    public void aReplyIsPostedAndThenListed() {
        AddCommentSmallModeActivity editor = Robolectric.buildActivity(AddCommentSmallModeActivity.class, request).setup().get();
        editor.input.setText("说得对");
        assertTrue(tap(editor.send));
        // The editor finishes once the post has gone through, and its result code is set by then.
        idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The stub server records posted bodies per "METHOD path" key; the last one is this reply.
        List<String> sent = ApiStubServer.get().posted.get("POST /android/comment/add");
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"targetId\":72") && body.contains("\"targetType\":2") && body.contains("说得对"));

        // Delivers the editor's result to the page as onActivityResult would, and the page then
        // lists the reply.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(lists(page, "说得对"));

        // A freshly opened page loads the comments again and still lists the reply.
        CommentDetailActivity again = openPage();
        idleUntil(() -> lists(again, "说得对"));
        assertTrue(lists(again, "说得对"));
    }

    private static boolean lists(CommentDetailActivity activity, String text) {
        // The adapter holds items of more than one kind, so only Comment items are compared.
        return activity.commentAdapter.getData().stream()
                .anyMatch(c -> c instanceof Comment && text.equals(((Comment) c).getComment()));
    }

    @Test
    public void textLeftUnsentComesBackAsTheDraft() {
        AddCommentSmallModeActivity editor = Robolectric.buildActivity(AddCommentSmallModeActivity.class, request).setup().get();
        editor.input.setText("还没写完");
        // Finishing without a send leaves the typed text unsent.
        editor.finish();
        // 10001 is the result code the editor sets when it hands back a draft.
        assertEquals(10001, shadowOf(editor).getResultCode());
        shadowOf(page).receiveResult(request, 10001, shadowOf(editor).getResultIntent());
        assertEquals("还没写完", page.inputView.getText().toString());
    }
}
