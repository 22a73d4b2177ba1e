/*
 * Follows the topic picker from the post editor. The test taps the editor's label and takes the
 * Intent the editor started, then builds SelectTopicActivity from that Intent so the picker gets
 * the request exactly as sent. It checks the picker's list, filters by keyword, and taps the
 * single result. The picker's result intent is then handed back to the editor with receiveResult,
 * and the test checks the topic now written in the editor's content.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.topic.select.SelectTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.TopicListLoader;

/** The post editor's topic picker: the recommended and selected topics, a keyword's topics, the one tapped put into the post. */
@RunWith(RobolectricTestRunner.class)
public class SelectTopicActivityTest {

    @Test
    public void aTopicFoundByItsKeywordGoesIntoThePost() {
        ApiStubServer.start();
        CreatePostActivity editor = TestViews.open(CreatePostActivity.class, "/moment/post/create");
        // Waits on the editor's submitting flag before tapping the label.
        idleUntil(() -> editor.submitting);
        assertTrue(tap(editor.findViewById(R.id.label)));
        Intent request = TestViews.started(editor);
        SelectTopicActivity picker = Robolectric.buildActivity(SelectTopicActivity.class, request).setup().get();

        // Five items: the header placeholder at 0, the footer placeholder at 3, and the topic
        // named "面试经验" at 4.
        idleUntil(() -> picker.adapter.getDataCount() == 5);
        // assertSame checks identity, so the adapter must hold the loader's shared placeholder
        // objects themselves.
        assertSame(TopicListLoader.headerPlaceholder, picker.adapter.getItem(0));
        assertSame(TopicListLoader.footerPlaceholder, picker.adapter.getItem(3));
        assertEquals("面试经验", picker.adapter.getItem(4).getName());
        RecyclerView list = layout((RecyclerView) picker.findViewById(R.id.list_view), 1920);
        assertEquals("推荐话题", texts(list.getChildAt(0)).get(0));
        // Row 1 holds two texts: the post count first, then the topic name in # marks.
        assertEquals(java.util.Arrays.asList("128 帖子", "#省考冲刺#"), texts(list.getChildAt(1)));

        picker.keywordInput.setText("申论");
        // Typing the keyword narrows the list to one topic.
        idleUntil(() -> picker.adapter.getDataCount() == 1);
        // The list is laid out again because its data changed after the earlier layout.
        assertTrue(tap(layout(list, 1920).getChildAt(0)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Robolectric does not send a picker's result to the editor on its own; receiveResult
        // passes the request, code and intent to it.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("#申论写作#", editor.content.getText().toString());
    }
}
