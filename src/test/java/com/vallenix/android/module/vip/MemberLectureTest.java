/*
 * Opens MemberLectureActivity directly from an Intent carrying the extras its route would give,
 * against the server that ApiStubServer runs. Before each test it idles the main looper, so the
 * loaded tabs and lecture lists are on screen. The tests then read the tab layout, the hint, the
 * pay entry and the shown tab's RecyclerView, whose rows are a set's title followed by its lecture
 * cards. One test reattaches the first tab's fragment and checks that its list does not grow.
 * Another taps a card and inspects the started Intent, and a third switches the pager and checks
 * that the hint and pay entry change.
 */
package com.vallenix.android.module.vip;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.ke.sale.detail.LectureDetailActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.course.activity.MemberLectureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;

/** The member lectures of a course (/{kePrefix}/member/lecture/{courseId}) from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberLectureTest {

    private MemberLectureActivity activity;

    @Before
    public void open() {
        ApiStubServer.start();
        TestAppConfig.install();
        // The extras that Router gives for /gwy/member/lecture/5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberLectureActivity.class)
                .putExtra("kePrefix", "gwy").putExtra("courseId", 5);
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs whatever those steps posted, so each test starts with the loaded
        // content.
        activity = Robolectric.buildActivity(MemberLectureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that read.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTabsAndTheFirstTabsLectureSets() {
        TabLayout tabs = activity.findViewById(R.id.member_lecture_tabs);
        // Tab 1 is the second tab; the first tab's title is not checked.
        assertEquals(2, tabs.getTabCount());
        assertEquals("申论", tabs.getTabAt(1).getText().toString());
        assertEquals("开通会员观看相应会员课程", text(R.id.member_lecture_hint));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.member_lecture_pay).getVisibility());
        RecyclerView list = activity.findViewById(R.id.member_lecture_list);
        // The set's title row, then its three lecture cards.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** The pager detaches a tab swiped far away and attaches it again: its sets show once. */
    @Test
    public void aReattachedTabShowsItsLectureSetsOnce() {
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        // commitNow applies each step at once, so the fragment's view is torn down and rebuilt
        // before the idle lets its content load again.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.getView().findViewById(R.id.member_lecture_list);
        // Still four rows, not eight, so the reattached tab's sets are not added a second time.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aLectureCardOpensItsLecture() {
        // The list is first laid out through TestViews.layout with 1920, because
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder.
        RecyclerView list = layout(activity.findViewById(R.id.member_lecture_list), 1920);
        // The first card, after the set's title row.
        assertTrue(tap(list.findViewHolderForAdapterPosition(1).itemView));
        Intent lecture = shadowOf(activity).getNextStartedActivity();
        assertEquals(LectureDetailActivity.class.getName(), lecture.getComponent().getClassName());
        assertEquals("gwy", lecture.getStringExtra("kePrefix"));
        // String.valueOf on the raw extra makes the check pass whether lectureId was put as a
        // number or as text.
        assertEquals("101", String.valueOf(lecture.getExtras().get("lectureId")));
    }

    @Test
    public void aQualifiedTabHidesThePayEntry() {
        ((ViewPager) activity.findViewById(R.id.member_lecture_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲爱的会员，这是你专属的课程权益", text(R.id.member_lecture_hint));
        assertEquals(View.GONE, activity.findViewById(R.id.member_lecture_pay).getVisibility());
    }
}
