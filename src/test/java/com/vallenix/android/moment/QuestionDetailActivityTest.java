/*
 * Drives QuestionDetailActivity under Robolectric against ApiStubServer. Each test starts the
 * server, saves a user and opens the detail route for question 601, then polls the activity's own
 * fields before asserting on its views and on the bodies the server recorded. The restore hook
 * runs after every test. It puts the info response back to the one in stubs/data/moment.json,
 * undoing the error body that the failure test holds.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrovel.android.shouna.TestViews;
import android.widget.TextView;

import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.question.detail.QuestionDetailActivity;

import com.vallenix.android.business.common.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonParser;
import java.io.FileReader;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/** A question's page: the question, its answer and comments from the server; likes counted; a failed load closes it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {
    private static final String INFO = "GET /android/qa/info";

    /**
     * The server is started and the user saved before the activity opens, so both are in place
     * when the page starts its first request.
     */
    private QuestionDetailActivity open() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        return TestViews.open(QuestionDetailActivity.class, "/android/question/detail/601");
    }

    @After
    public void restore() throws Exception {
        // Parses the whole JSON file and takes the value under the INFO key. It holds that value
        // again as text, so later tests get the normal question rather than the error held by
        // aFailedLoadClosesThePage.
        ApiStubServer.get().hold(INFO, JsonParser.parseReader(new FileReader("stubs/data/moment.json"))
                .getAsJsonObject().get(INFO).toString());
    }

    @Test
    public void showsTheQuestionItsAnswerAndComments() {
        QuestionDetailActivity activity = open();
        // commentAdapter stays null until the data arrives, so it is null-checked before its count
        // is read.
        idleUntil(() -> activity.commentAdapter != null && activity.commentAdapter.getDataCount() == 3);
        // A RecyclerView has no child views until it is measured and laid out. Without these two
        // calls, getChildAt(0) would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        TextView title = activity.recyclerView.getChildAt(0).findViewById(R.id.question_title);
        TextView content = activity.recyclerView.getChildAt(0).findViewById(R.id.question_content);
        assertEquals("申论大作文怎么拿高分", title.getText().toString());
        assertTrue(content.getText().toString().contains("先立总论点"));
        // The adapter holds three items, and index 1 is the comment checked here.
        assertEquals("这个方法很实用", ((Comment) activity.commentAdapter.getItem(1)).getComment());
        // The label counts comments, not adapter items: three items loaded, yet the label reads
        // two.
        assertEquals("评论 2", ((TextView) activity.findViewById(R.id.comment_actions_comment)).getText().toString());
    }

    @Test
    public void likingTheQuestionCountsOneMore() {
        QuestionDetailActivity activity = open();
        idleUntil(() -> activity.questionDetail != null);
        // posted has no entry until a first like is sent, so a null list counts as zero sent. This
        // lets the later check expect exactly one more post.
        List<String> before = ApiStubServer.get().posted.get("POST /android/explore/like");
        int sent = before == null ? 0 : before.size();
        TextView like = activity.findViewById(R.id.comment_actions_like);
        assertTrue(tap(like));
        idleUntil(() -> activity.questionDetail.getQuestion().getIsLiked());
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/explore/like").size());
        // After the single tap, the question's like count is expected to be 5 and the label to
        // switch to its liked text.
        assertEquals(5, activity.questionDetail.getQuestion().getLikeNum());
        assertEquals("已赞", like.getText().toString());
    }

    @Test
    public void aFailedLoadClosesThePage() {
        ApiStubServer.start();
        // The error body (code 0, null data) is held before open(), so the page's very first info
        // request gets it.
        ApiStubServer.get().hold(INFO, "{\"code\":0,\"msg\":\"问题不存在\",\"data\":null}");
        QuestionDetailActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
