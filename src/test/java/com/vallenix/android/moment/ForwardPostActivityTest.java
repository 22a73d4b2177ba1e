/*
 * Tests forwarding a post against the stub server. open() passes the post and the topic as
 * URL-encoded JSON in the route. The first test checks the quoted post and the prefilled topic,
 * appends text, publishes, and inspects both the returned post and the last forward body. The
 * second test fills 141 characters and checks that publishing only shows a toast and records no
 * request.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.post.forward.ForwardPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.List;

import stubs.ApiStubServer;

/**
 * Forwarding a post: the post under the editor, the topic as a block of the text, the forward
 * sent with its fragments and one more forward counted; a text over 140 characters isn't sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardPostActivityTest {
    /**
     * The post being forwarded, with id 7101 and forwardNum 2. Its author's display name is shown
     * with a leading @.
     */
    private static final String POST = "{\"id\": 7101, \"postType\": 1, \"forwardNum\": 2, "
            + "\"userInfo\": {\"userId\": 501, \"displayName\": \"小林老师\"}, "
            + "\"contentFrags\": [{\"type\": 1, \"display\": \"省考行测终于上了80分\"}]}";

    @Test
    public void forwardsThePostWithTheTopicAndCountsOneMoreForward() {
        ForwardPostActivity activity = open();
        assertEquals("@小林老师", activity.forwardPostView.authorView.getText().toString());
        assertEquals("省考行测终于上了80分", activity.forwardPostView.contentView.getText().toString());
        assertEquals("#省考冲刺#", activity.content.getText().toString());

        // Text appended after the topic begins with a space. That space survives into its own text
        // fragment.
        activity.content.getText().append(" 一起加油");
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned post counts 2 + 1 = 3 forwards.
        assertTrue(result.getStringExtra("FORWARD_TARGET_POST").contains("\"forwardNum\":3"));
        List<String> sent = ApiStubServer.get().posted.get("POST /android/post/forward");
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"postId\":7101"));
        // The topic travels as a fragment of type 3 carrying topicId 81. (?s) lets the match span
        // line breaks.
        assertTrue(body, body.matches("(?s).*\"type\":3.*\"topicId\":81.*"));
        assertTrue(body, body.contains("\"display\":\" 一起加油\""));
    }

    @Test
    public void aTextOverTheLimitIsNotSent() {
        ForwardPostActivity activity = open();
        // Fills a 141-element char array, all '\0', and replaces every element with the same
        // character. This gives a text of exactly 141 characters.
        activity.content.setText(new String(new char[141]).replace('\0', '考'));
        assertEquals("141/140", ((TextView) activity.findViewById(R.id.text_count)).getText().toString());
        List<String> before = ApiStubServer.get().posted.get("POST /android/post/forward");
        // A missing list means that no forward was recorded yet, so the count is 0.
        int sent = before == null ? 0 : before.size();
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        shadowOf(Looper.getMainLooper()).idle();
        // Publishing over the limit shows a toast, and the recorded count stays as before.
        assertEquals("帖子长度不能大于140", toastText());
        List<String> after = ApiStubServer.get().posted.get("POST /android/post/forward");
        assertEquals(sent, after == null ? 0 : after.size());
    }

    private static ForwardPostActivity open() {
        ApiStubServer.start();
        return TestViews.open(ForwardPostActivity.class, "/moment/post/forward?post=" + URLEncoder.encode(POST, UTF_8)
                + "&topic=" + URLEncoder.encode("{\"id\": 81, \"name\": \"省考冲刺\"}", UTF_8));
    }
}
