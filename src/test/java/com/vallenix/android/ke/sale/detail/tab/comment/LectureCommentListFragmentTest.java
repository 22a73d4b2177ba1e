/*
 * Hosts LectureCommentListFragment in an FbActivity with a lecture id and prefix as arguments,
 * waits until its list has an adapter, and checks the rows built from ApiStubServer's comment
 * answer. One test swaps that answer for an empty list and restores it afterwards.
 */
package com.vallenix.android.ke.sale.detail.tab.comment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The comment tab of a lecture's sale page: the comments, then a row to all of them; a hint when there are none. */
@RunWith(RobolectricTestRunner.class)
public class LectureCommentListFragmentTest {
    /**
     * A key into the server's held answers: the method plus a path template whose placeholders
     * match any prefix and lecture id.
     */
    private static final String COMMENTS = "GET /android/{kePrefix}/v3/lectures/{lectureId}/episode_comments";

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * commitNow adds the fragment synchronously, so the wait below can read recyclerView right
     * away; the list is laid out 4000 tall so its rows exist as children when the tests read them.
     */
    private static RecyclerView show(long lectureId) {
        LectureCommentListFragment fragment = new LectureCommentListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("lecture_id", lectureId);
        arguments.putString("KE_PREFIX", "shjn");
        fragment.setArguments(arguments);
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.recyclerView.getAdapter() != null);
        RecyclerView list = fragment.recyclerView;
        layout(list, 4000);
        return list;
    }

    @Test
    public void listsTheCommentsThenTheMoreRow() {
        RecyclerView list = show(21);
        // One comment in the held answer plus the row that leads to all comments.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("收纳思路很实用", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        // The more row is a ViewGroup whose first child carries the text.
        assertEquals("查看更多", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void showsTheHintWhenThereAreNoComments() {
        // The answer put back in finally, holding one comment, so later tests see the same list.
        String held = "{\"code\":1,\"msg\":\"\",\"data\":[{\"userName\":\"阿青\",\"score\":4,\"content\":\"收纳思路很实用\","
                + "\"createdTime\":1767500000000,\"episodeTitle\":\"橱柜分区实操\"}]}";
        // An empty data array makes the list show a single hint row instead of comments.
        ApiStubServer.get().hold(COMMENTS, "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        try {
            RecyclerView list = show(22);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("暂无评价", ((TextView) list.getChildAt(0)).getText().toString());
        } finally {
            ApiStubServer.get().hold(COMMENTS, held);
        }
    }
}
