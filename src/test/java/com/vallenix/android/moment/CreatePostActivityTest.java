package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.android.shouna.TestViews;
import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.richpost.CreateRichPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import stubs.ApiStubServer;

/**
 * The post editor: the given topic leads the text, the post goes out and comes back; an empty post is
 * refused; a long post written on 写长文's page goes out with its title and comes back to the editor's caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    private static final String UPLOAD = "POST /android/post/upload";

    private static CreatePostActivity open(String text) {
        ApiStubServer.start();
        CreatePostActivity activity = TestViews.open(CreatePostActivity.class, "/moment/post/create?topicId=81&topicName="
                + URLEncoder.encode("省考冲刺", UTF_8) + (text != null ? "&text=" + URLEncoder.encode(text, UTF_8) : ""));
        idleUntil(() -> activity.submitting);
        return activity;
    }

    private static int sent() {
        List<String> posts = ApiStubServer.get().posted.get(UPLOAD);
        return posts == null ? 0 : posts.size();
    }

    @Test
    public void postsTheTopicAndTextAndReturnsThePost() {
        CreatePostActivity activity = open("今天刷了 50 道题");
        assertEquals("#省考冲刺#今天刷了 50 道题", activity.content.getText().toString());
        int before = sent();
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra(Post.class.getName()));
        List<String> posts = ApiStubServer.get().posted.get(UPLOAD);
        assertEquals(before + 1, posts.size());
        String body = posts.get(posts.size() - 1);
        assertTrue(body, body.matches("(?s).*\"topicId\":81.*今天刷了 50 道题.*"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        CreatePostActivity activity = open(null);
        activity.content.getText().clear();
        int before = sent();
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("帖子不能为空", toastText());
        assertEquals(before, sent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLongPostGoesOutWithItsTitleAndComesBackToTheCaller() {
        CreatePostActivity activity = open(null);
        assertTrue(TestViews.tap(activity.getWindow().getDecorView(), "写长文"));
        Intent intent = started(activity);
        CreateRichPostActivity rich = Robolectric.buildActivity(CreateRichPostActivity.class, intent).setup().get();
        rich.binding.title.setText("申论备考全攻略");
        rich.binding.editor.setText("先读材料，再列提纲");
        assertTrue(TestViews.tap(rich.binding.titleBar, "发布"));
        idleUntil(rich::isFinishing);
        List<String> posts = ApiStubServer.get().posted.get(UPLOAD);
        String body = posts.get(posts.size() - 1);
        assertTrue(body, body.matches("(?s).*\"content\":\"先读材料，再列提纲\".*\"contentType\":6.*\"title\":\"申论备考全攻略\".*"));

        shadowOf(activity).receiveResult(intent, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(Post.class.getName()).contains("先读材料，再列提纲"));
    }
}
