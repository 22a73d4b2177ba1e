package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.module.account.AccountScreensTest;
import com.vallenix.android.moment.post.create.CreatePostQuietActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubs.ApiStubServer;
import stubs.paths.MomentPaths;

/**
 * Posting without an editor: the user joins the community first, then the topic and the text go
 * out as a post and the screen closes with the created post.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostQuietActivityTest {
    private static final String JOIN = "POST /android/community/join";

    /** The server keeps the community joined for the whole run: the test starts from one not joined and puts back what it found. */
    private final boolean joined = MomentPaths.community.get("hasJoinCommunity").getAsBoolean();

    @After
    public void putBackTheCommunity() {
        MomentPaths.community.addProperty("hasJoinCommunity", joined);
    }

    @Test
    public void joinsTheCommunityThenPostsTheTopicAndTextAndReturnsThePost() {
        ApiStubServer.start();
        MomentPaths.community.addProperty("hasJoinCommunity", false);
        int joins = AccountScreensTest.postCount(JOIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostQuietActivity.class)
                .putExtra("topic", "省考冲刺").putExtra("text", "今天刷了 50 道题");
        CreatePostQuietActivity activity = Robolectric.buildActivity(CreatePostQuietActivity.class, intent).setup().get();
        idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra(Post.class.getName()).contains("\"id\":72"));
        assertEquals(joins + 1, ApiStubServer.get().posted.get(JOIN).size());
        List<String> posts = ApiStubServer.get().posted.get("POST /android/post/upload");
        String sent = posts.get(posts.size() - 1);
        assertTrue(sent, sent.contains("\"communityId\":11"));
        assertTrue(sent, sent.indexOf("#省考冲刺# ") < sent.indexOf("今天刷了 50 道题"));
    }
}
