/*
 * Opens lecture and SPU sale pages through the app's route while ApiStubServer answers their
 * requests, then waits on views until loaded data shows. open resolves a path to an Intent, checks
 * that it names the expected activity class and builds that activity. The tests read the title,
 * the ViewPager's tabs, the WebView's loaded data and the server's record of POST bodies. One test
 * swaps the episode endpoint's held answer and puts it back in a finally block, so tests that run
 * later still get the episode list.
 */
package com.vallenix.android.ke.sale.detail;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.detail.tab.detail.LectureDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * /{kePrefix}/lecture/detail/{lectureId}: a lecture's sale page shows the lecture and its tabs, whose
 * pages take the lecture from the page: its description, its episodes and its teachers; a lecture that can't be
 * loaded closes the page. /{kePrefix}/lecturespus/detail/{lectureSPUId}: an SPU's page shows the lecture that its
 * chosen labels pick, and the label guide's end asks for the lecture of the chosen labels.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailActivityTest {

    @Before
    public void setUp() {
        // Each test starts the server; a test that changes a held answer restores it itself.
        ApiStubServer.start();
    }

    private static LectureDetailActivity open(long lectureId) {
        return open("/zlsn/lecture/detail/" + lectureId, LectureDetailActivity.class);
    }

    private static <T extends LectureDetailActivity> T open(String path, Class<T> type) {
        Intent next = route(path);
        // A route that resolves to another activity fails here as a class-name mismatch, before
        // the activity is built and cast.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void showsTheLectureWithItsDescriptionEpisodesAndTeachers() {
        LectureDetailActivity activity = open(21);
        TextView title = activity.findViewById(R.id.title);
        // The title is set from the loaded lecture, so this wait also holds until the request for
        // lecture 21 has been answered.
        waitFor(() -> "家居收纳系统课".equals(title.getText().toString()));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Four tabs; index 1 is the episode list, titled 课程表.
        assertEquals("课程表", pager.getAdapter().getPageTitle(1));
        LectureDetailFragment detail = (LectureDetailFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(LectureDetailFragment.class::isInstance).findFirst().get();
        // The description reaches the WebView as base64 data, so it is decoded with flag 0 and
        // read as UTF-8 before its text is searched.
        waitFor(() -> shadowOf(detail.webView).getLastLoadData() != null);
        assertEquals("base64", shadowOf(detail.webView).getLastLoadData().encoding);
        assertTrue(new String(android.util.Base64.decode(shadowOf(detail.webView).getLastLoadData().data, 0),
                java.nio.charset.StandardCharsets.UTF_8).contains("一套能坚持的收纳方法"));

        // Each tab fetches its own data, so the pager is laid out again on every check until the
        // loaded text appears.
        pager.setCurrentItem(1);
        waitFor(() -> texts(layout(pager, 4000)).contains("第一章 厨房收纳"));
        pager.setCurrentItem(2);
        waitFor(() -> texts(layout(pager, 4000)).contains("林老师"));
    }

    @Test
    public void episodesThatFailToLoadSayItAndLoadOnATap() {
        String nodes = "GET /android/{kePrefix}/v3/lectures/{lectureId}/episode_nodes";
        // The current answer is kept so the finally block can restore it; the JSON string "down"
        // stands where the episode list was expected, which makes the tab's load fail.
        JsonElement held = ApiStubServer.get().held(nodes);
        ApiStubServer.get().hold(nodes, "\"down\"");
        ViewPager pager = open(21).findViewById(R.id.view_pager);
        try {
            // Tabs are set only once the lecture has loaded, and switching pages needs the
            // adapter.
            waitFor(() -> pager.getAdapter() != null);
            pager.setCurrentItem(1, false);
            waitFor(() -> texts(layout(pager, 4000)).contains("加载失败，点击重试"));
        } finally {
            // The real answer is back before the retry tap, so the retry's request gets the
            // episode list and the error row turns into the first chapter.
            ApiStubServer.get().hold(nodes, held.toString());
        }
        assertTrue(tap(pager, "加载失败，点击重试"));
        waitFor(() -> texts(layout(pager, 4000)).contains("第一章 厨房收纳"));
    }

    @Test
    public void anSpuShowsTheLectureOfItsChosenLabelsAndAsksForThemOnceChosen() {
        // The generic open gives back the SPU page as LectureSPUDetailActivity, which the bound on
        // open requires to be a LectureDetailActivity.
        LectureSPUDetailActivity activity = open("/zlsn/lecturespus/detail/31", LectureSPUDetailActivity.class);
        TextView title = activity.findViewById(R.id.title);
        waitFor(() -> "衣橱整理班（多期可选）".equals(title.getText().toString()));
        assertEquals("¥129.00", ((TextView) activity.findViewById(R.id.header_price)).getText().toString());
        assertEquals("三月期", ((TextView) activity.findViewById(R.id.summary)).getText().toString());
        // SPU 31's chosen labels pick lecture 32, whose label and price fill the summary and the
        // header.
        assertEquals(32, activity.get().getLiveData().getValue().getChosenLecture().getId());

        // Dismissing the latest dialog ends the label guide; that end posts the chosen labels, and
        // the wait lasts until the POST is recorded and the live data marks the labels as chosen
        // by the user.
        ShadowDialog.getLatestDialog().dismiss();
        String choose = "POST /android/zlsn/v3/lecturespus/31/choose";
        waitFor(() -> ApiStubServer.get().posted.containsKey(choose)
                && activity.get().getLiveData().getValue().isHasUserChosenLabels());
        // posted maps "METHOD path" to the bodies sent; the first body must name the chosen label.
        assertTrue(ApiStubServer.get().posted.get(choose).get(0).contains("三月期"));
        // Confirming the labels keeps the same lecture chosen.
        assertEquals(32, activity.get().getLiveData().getValue().getChosenLecture().getId());
    }

    @Test
    public void eachIdOpensItsOwnLectureAndAnIdNotHeldClosesThePage() {
        LectureDetailActivity activity = open(22);
        TextView title = activity.findViewById(R.id.title);
        waitFor(() -> "免费体验课".equals(title.getText().toString()));
        // The server holds no lecture 99, so the load fails and the page finishes itself.
        LectureDetailActivity notHeld = open(99);
        waitFor(notHeld::isFinishing);
    }
}
