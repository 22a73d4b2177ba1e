/*
 * Tests the post editor against the stub API server. The first two tests open CreatePostActivity
 * through a route that carries topic 81 and optional text, and count the recorded upload requests
 * before tapping publish. The third test drives the whole chain from the community fragment to the
 * detail page. The editor started from the community opens the long-post editor, and each result
 * is handed back by hand in reverse order: from the long-post editor to the editor, then from the
 * editor to the community activity. The feed then shows the post, and its detail page loads the
 * stub server's HTML page, which the test fetches over HTTP.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.row;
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
import android.webkit.WebView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.moment.home.RecommendFragmentTest;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.detail.PostDetailActivity;
import com.vallenix.android.moment.post.richpost.CreateRichPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import stubs.ApiStubServer;

/**
 * The post editor: the given topic leads the text, the post goes out and comes back; an empty post is
 * refused; a long post written on 写长文's page from the community comes back to its feed and opens on the server's
 * page of its title and text.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    /**
     * Key under which the stub server records the bodies of post uploads.
     */
    private static final String UPLOAD = "POST /android/post/upload";

    /**
     * Builds the create route with the topic name URL-encoded, adding &text only when text is
     * non-null. It then waits until the activity's submitting field turns true before handing the
     * activity back.
     */
    private static CreatePostActivity open(String text) {
        ApiStubServer.start();
        CreatePostActivity activity = TestViews.open(CreatePostActivity.class, "/moment/post/create?topicId=81&topicName="
                + URLEncoder.encode("省考冲刺", UTF_8) + (text != null ? "&text=" + URLEncoder.encode(text, UTF_8) : ""));
        idleUntil(() -> activity.submitting);
        return activity;
    }

    /**
     * Counts the recorded uploads. It returns 0 while the stub has no list for the key yet, so the
     * first test of a run can still take a "before" count.
     */
    private static int sent() {
        List<String> posts = ApiStubServer.get().posted.get(UPLOAD);
        return posts == null ? 0 : posts.size();
    }

    @Test
    public void postsTheTopicAndTextAndReturnsThePost() {
        CreatePostActivity activity = open("今天刷了 50 道题");
        // The topic from the route leads the text wrapped in # marks, with the given text
        // following directly.
        assertEquals("#省考冲刺#今天刷了 50 道题", activity.content.getText().toString());
        int before = sent();
        assertTrue(TestViews.tap(activity.titleBar, "发布"));
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra(Post.class.getName()));
        List<String> posts = ApiStubServer.get().posted.get(UPLOAD);
        assertEquals(before + 1, posts.size());
        String body = posts.get(posts.size() - 1);
        // (?s) lets . match line breaks. The body must hold topicId 81 before the text.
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
    public void aLongPostFromTheCommunityOpensOnItsPageOnTheServer() throws Exception {
        // Opens the community screen and takes its feed. The audio bar is closed so that it does
        // not cover the create button.
        DiscoveryFragment community = RecommendFragmentTest.open();
        RecommendFragment feed = DiscoveryFragmentTest.feed(community);
        DiscoveryFragmentTest.closeAudioBar(community);
        assertTrue(TestViews.tap(community.binding.createPost));
        Intent create = started(community.requireActivity());
        CreatePostActivity editor = Robolectric.buildActivity(CreatePostActivity.class, create).setup().get();
        idleUntil(() -> editor.submitting);
        // The long-post action is found by its label anywhere in the editor's window.
        assertTrue(TestViews.tap(editor.getWindow().getDecorView(), "写长文"));
        Intent write = started(editor);
        CreateRichPostActivity rich = Robolectric.buildActivity(CreateRichPostActivity.class, write).setup().get();
        // The title holds angle brackets and the body an ampersand. This lets the final check see
        // them HTML-escaped on the server's page.
        rich.binding.title.setText("行测<速算>技巧");
        rich.binding.editor.setText("先估首位 & 再比大小");
        assertTrue(TestViews.tap(rich.binding.titleBar, "发布"));
        idleUntil(rich::isFinishing);
        // Results are delivered by hand, innermost first. The editor receives the long-post
        // editor's result, then the community activity receives the editor's result, which
        // refreshes the feed.
        shadowOf(editor).receiveResult(write, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        shadowOf(community.requireActivity()).receiveResult(create, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The new post shows below the feed's pinned cards.
        assertTrue(TestViews.tap(row(layout(feed.binding.recyclerView, 4000), 2), "先估首位 & 再比大小"));
        // Opens the detail page from the intent that tapping the feed row started.
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, started(community.requireActivity())).setup().get();
        // Waits until the detail page has swapped its post view for a WebView and loaded a URL.
        idleUntil(() -> detail.postView instanceof WebView && shadowOf((WebView) detail.postView).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) detail.postView).getLastLoadedUrl();
        // The page must be served by the stub server, whose base URL comes from the api.stub.url
        // system property.
        assertTrue(url, url.startsWith(System.getProperty("api.stub.url") + "/"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(page.getContentType(), page.getContentType().startsWith("text/html"));
        String html = new String(page.getInputStream().readAllBytes(), UTF_8);
        // The title and body appear with <, > and & escaped, the title inside an h1.
        assertTrue(html, html.contains("<h1>行测&lt;速算&gt;技巧</h1>") && html.contains("先估首位 &amp; 再比大小"));
    }
}
