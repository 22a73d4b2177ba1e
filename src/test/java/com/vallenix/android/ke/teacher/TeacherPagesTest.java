/*
 * Checks a teacher's pages in Robolectric while ApiStubServer answers their requests. show hosts a
 * fragment in an FbActivity and returns its view; list waits on a condition, then lays out the
 * fragment's list_view so its rows can be read. The first test goes from a lecture's sale page to
 * the teacher's home page and reads two of its tabs; the others host each tab's fragment alone.
 * The comment test replaces the held comment answer with an empty list and restores it in a
 * finally block.
 */
package com.vallenix.android.ke.teacher;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.business.ke.data.TeacherAuditionVideo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.detail.LectureDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubs.ApiStubServer;

/**
 * A teacher's pages: the description with its audition video, the episodes taught, the comments and the posts; the
 * teacher's home page, opened from a lecture's sale page, shows them as its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherPagesTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * commitNow adds the fragment synchronously, so requireView returns its view right after.
     */
    private static View show(Fragment fragment) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /**
     * The condition is waited for before layout, so the rows read afterwards come from loaded
     * data; the list is laid out 4000 tall so its rows exist as children.
     */
    private static RecyclerView list(View root, BooleanSupplier done) {
        RecyclerView list = root.findViewById(R.id.list_view);
        idleUntil(done);
        return layout(list, 4000);
    }

    /**
     * Reads the text of the TextView with the given id inside a row or root view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the sale page's header leaves the pager room for the teacher's card
    public void theSalePagesTeacherOpensTheTeachersPageWithItsFourTabs() {
        LectureDetailActivity sale = TestViews.open(LectureDetailActivity.class, "/zlsn/lecture/detail/21");
        ViewPager salePager = sale.findViewById(R.id.view_pager);
        // Tabs are set only once the lecture has loaded.
        idleUntil(() -> salePager.getAdapter() != null);
        salePager.setCurrentItem(2, false); // a swipe: the pager doesn't scroll without drawing
        idleUntil(() -> texts(layout(salePager, 4000)).contains("林老师"));
        // Tapping the teacher's name in the teacher tab starts the teacher's home page;
        // started(sale) gives the intent the sale page started, which builds that page here.
        assertTrue(tap(salePager, "林老师"));
        TeacherHomeActivity page = Robolectric.buildActivity(TeacherHomeActivity.class, started(sale)).setup().get();
        idleUntil(() -> page.pager.getAdapter() != null);
        // The home page's title is the teacher's name, and it has four tabs.
        assertEquals("林老师", page.getTitle().toString());
        assertEquals(4, page.pager.getAdapter().getCount());
        assertTrue(idleUntil(() -> texts(layout(page.pager, 4000)).contains("十年整理收纳经验，带过上千名学员")));
        // Tab 2 lists the teacher's posts, so its text matches the second post read in
        // postListShowsTheTeachersPosts.
        page.pager.setCurrentItem(2);
        assertTrue(idleUntil(() -> texts(layout(page.pager, 4000)).contains("下周直播：厨房台面收纳。")));
    }

    @Test
    public void descShowsTheTeacherAndPlaysTheAuditionOnTap() {
        // The teacher carries an audition video with a title and a file URI, which gives the
        // fragment an audition to show and play.
        Teacher teacher = new Teacher(1, 1, "李老师", "", "十年收纳经验", "", null,
                new TeacherAuditionVideo("试听：玄关收纳", "file:///audition.mp4"));
        TeacherDescFragment fragment = TeacherDescFragment.newInstance(teacher);
        View root = show(fragment);

        assertEquals("十年收纳经验", text(root, R.id.teacher_desc));
        assertEquals("老师：李老师", text(root, R.id.episode_teacher_name));
        // The player stays hidden until the audition is tapped.
        assertEquals(View.GONE, root.findViewById(R.id.video_player_view).getVisibility());

        assertTrue(tap(root.findViewById(R.id.audition_video_container)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.video_player_view).getVisibility());
        // A tap shows the player and hides the decoration views over it.
        assertEquals(View.GONE, root.findViewById(R.id.video_deco_views).getVisibility());
    }

    @Test
    public void descWithoutAuditionHidesTheVideoAndLeavesBackAlone() {
        TeacherDescFragment fragment = TeacherDescFragment.newInstance(
                new Teacher(2, 2, "王老师", "", "整理师", "", null, null));
        View root = show(fragment);
        // With no audition the container is hidden, and onBackPressed returns false, leaving the
        // back press to the activity.
        assertEquals(View.GONE, root.findViewById(R.id.audition_video_container).getVisibility());
        assertFalse(fragment.onBackPressed());
    }

    @Test
    public void episodeListShowsEachEpisodeWithItsScore() {
        TeacherEpisodeListFragment fragment = TeacherEpisodeListFragment.newInstance(1, "shjn");
        // Waits for the paging helper and at least two rows from the episode answer.
        RecyclerView list = list(show(fragment), () -> fragment.pagingHelper != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter() != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter().getItemCount() >= 2);

        assertEquals("厨房收纳的三个原则", text(list.getChildAt(0), R.id.episode_name));
        // The score shows one decimal and the count reads "12 人评分".
        assertEquals("4.5", text(list.getChildAt(0), R.id.episode_score_text));
        assertEquals("12 人评分", text(list.getChildAt(0), R.id.comment_count));
        // An episode without a stat shows a zero score.
        assertEquals("0.0", text(list.getChildAt(1), R.id.episode_score_text));
    }

    @Test
    public void commentListShowsCommentsAndSaysWhenThereAreNone() {
        TeacherCommentListFragment fragment = TeacherCommentListFragment.newInstance(1);
        RecyclerView list = list(show(fragment), () -> fragment.rootView != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter() != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter().getItemCount() >= 1);
        assertEquals("讲得很清楚，马上就用上了", text(list.getChildAt(0), R.id.comment_content));

        // Every teacher's comment request now gets an empty list; the finally block restores the
        // single comment so later tests read it.
        ApiStubServer.get().hold("GET /android/v3/teachers/{teacherId}/episode_comments", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        try {
            // A new fragment for another teacher, since the first one already holds its loaded
            // comments.
            TeacherCommentListFragment empty = TeacherCommentListFragment.newInstance(2);
            View root = show(empty);
            TextView hint = root.findViewById(R.id.list_hint);
            // The wait ends once the empty answer has made the hint visible.
            list(root, () -> hint.getVisibility() == View.VISIBLE);
            assertEquals("暂无评论", hint.getText().toString());
            assertTrue(hint.getVisibility() == View.VISIBLE);
        } finally {
            ApiStubServer.get().hold("GET /android/v3/teachers/{teacherId}/episode_comments", "{\"code\":1,\"msg\":\"\",\"data\":"
                    + "[{\"userName\":\"小周\",\"score\":5,\"content\":\"讲得很清楚，马上就用上了\",\"createdTime\":1767400000000}]}");
        }
    }

    @Test
    public void postListShowsTheTeachersPosts() {
        TeacherPostListFragment fragment = TeacherPostListFragment.newInstance(7);
        RecyclerView list = list(show(fragment), () -> fragment.rootView != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter() != null
                && ((RecyclerView) fragment.rootView.findViewById(R.id.list_view)).getAdapter().getItemCount() >= 2);
        // Each post row's title is the teacher's name, and its content is the post's text.
        assertEquals("林老师", text(list.getChildAt(0), R.id.title));
        assertEquals("今天讲了衣柜的分区收纳，课后记得整理一层。", text(list.getChildAt(0), R.id.content));
        assertEquals("下周直播：厨房台面收纳。", text(list.getChildAt(1), R.id.content));
    }
}
