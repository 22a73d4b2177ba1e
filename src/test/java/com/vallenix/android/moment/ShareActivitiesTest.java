/*
 * Opens share activities by route, with the shared item and an optional topic passed as
 * URL-encoded JSON query parameters. open waits for communityInfo before returning. publish then
 * taps the title bar's "发布" button, waits for the activity to finish, and returns the last body
 * posted to post upload, so the asserts inspect the JSON sent. The empty-text test taps the same
 * button but checks that no upload was added and the page stays open.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.article.share.BaseSpecialShareActivity;
import com.vallenix.android.moment.article.share.ShareArticleActivity;
import com.vallenix.android.moment.article.share.ShareExamLectureActivity;
import com.vallenix.android.moment.home.feed.viewholder.ForwardArticleView;
import com.vallenix.android.moment.lecture.LectureContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.List;

import stubs.ApiStubServer;

/**
 * Sharing an article or a lecture into the community: what is shared shows under the editor, the
 * post goes out with it (and a topic given as a block), and an empty text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivitiesTest {

    @Test
    public void sharesAnArticleWithTheTextWritten() {
        ShareArticleActivity activity = open(ShareArticleActivity.class, "/moment/share/article?article=",
                "{\"id\": 6101, \"title\": \"行测资料分析速算技巧\", \"sourceInfo\": {\"name\": \"备考专栏\"}}", null);
        // The shared article is expected as a ForwardArticleView in the first slot of
        // specialContentContainer.
        ForwardArticleView shown = (ForwardArticleView) activity.specialContentContainer.getChildAt(0);
        assertEquals("行测资料分析速算技巧", shown.titleView.getText().toString());
        assertEquals("备考专栏", shown.sourceView.getText().toString());

        // Appends to the editor's existing text rather than replacing it.
        activity.content.getText().append("值得一看");
        String body = publish(activity);
        // Passing the body as the message puts the whole posted JSON in the failure output.
        assertTrue(body, body.contains("\"articleId\":6101"));
        assertTrue(body, body.contains("\"display\":\"值得一看\""));
    }

    @Test
    public void sharesALectureWithTheGivenTopicAsABlock() {
        ShareExamLectureActivity activity = open(ShareExamLectureActivity.class, "/moment/share/exam_lecture?lecture=",
                "{\"id\": 301, \"title\": \"申论冲刺班\"}", "{\"id\": 82, \"name\": \"申论写作\"}");
        assertEquals("申论冲刺班", ((LectureContentView) activity.specialContentContainer.getChildAt(0))
                .titleView.getText().toString());
        // The topic query parameter appears in the editor as its name between # marks.
        assertEquals("#申论写作#", activity.content.getText().toString());

        String body = publish(activity);
        assertTrue(body, body.contains("\"lectureId\":301"));
        // (?s) lets . match across line breaks, and the pattern needs "type":3 to come before
        // "topicId":82 in the body.
        assertTrue(body, body.matches("(?s).*\"type\":3.*\"topicId\":82.*"));
    }

    @Test
    public void anEmptyTextIsNotSent() {
        ShareArticleActivity activity = open(ShareArticleActivity.class, "/moment/share/article?article=", "{\"id\": 6102, \"title\": \"申论\"}", null);
        List<String> before = ApiStubServer.get().posted.get("POST /android/post/upload");
        int sent = before == null ? 0 : before.size();
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        // A single idle of the main looper is enough here, since no finish or upload is expected
        // to follow.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> after = ApiStubServer.get().posted.get("POST /android/post/upload");
        assertEquals(sent, after == null ? 0 : after.size());
        assertEquals(false, activity.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> type, String route, String json, String topic) {
        ApiStubServer.start();
        // The topic, when given, goes in as a second query parameter after &.
        T activity = TestViews.open(type, route + URLEncoder.encode(json, UTF_8)
                + (topic != null ? "&topic=" + URLEncoder.encode(topic, UTF_8) : ""));
        // The community is loaded (and joined) before anything can be published.
        idleUntil(() -> ((BaseSpecialShareActivity) activity).communityInfo != null);
        return activity;
    }

    /** Publishes and waits for the screen to close; the body that was posted. */
    private static String publish(BaseSpecialShareActivity activity) {
        // The title bar button is found by its text.
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<String> posts = ApiStubServer.get().posted.get("POST /android/post/upload");
        // Takes the last body, since earlier tests in the same run may already have posted
        // uploads.
        return posts.get(posts.size() - 1);
    }
}
