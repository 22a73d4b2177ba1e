/*
 * Feeds MyEpisodeTodayAdapter lists of ContentEpisode parsed from JSON, lays them out in a
 * RecyclerView inside an FbActivity, then taps rows and reads what they show. episodes(n) builds n
 * episodes with ids from 100, titles 第1节 upward and playStatus 3, and only the first gets
 * materialId m1. The handout test uses that id, with ApiStubServer (started before each test)
 * serving the file. The start-time test builds its own two episodes, timed relative to the current
 * clock.
 */
package com.vallenix.android.home.setting.view;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.ke.data.ContentEpisode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.setting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.EpisodeMaterial;
import unnamed.JsonUtils;

/**
 * Today's episodes: more than four fold behind a footer that counts them; an episode's handout is
 * downloaded (from the first of its addresses that answers) and then offered for viewing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEpisodeTodayAdapterTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * For count 2 this gives id 100 titled 第1节 with materialId m1, then id 101 titled 第2节 without
     * one; a comma precedes every object but the first.
     */
    private static List<ContentEpisode> episodes(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"kePrefix\":\"shjn\",\"episode\":{\"id\":").append(100 + i)
                    .append(",\"title\":\"第").append(i + 1).append("节\",\"playStatus\":3,")
                    .append(i == 0 ? "\"materialId\":\"m1\"," : "").append("\"teacher\":{\"name\":\"李老师\"}}}");
        }
        // The anonymous TypeToken subclass keeps the List<ContentEpisode> element type, so Gson
        // can parse into it.
        return JsonUtils.fromJson(json.append("]").toString(), new TypeToken<List<ContentEpisode>>() { }.getType());
    }

    private static RecyclerView show(MyEpisodeTodayAdapter adapter) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A 4000-pixel height lays out every row, folded or unfolded, so getChildCount counts all
        // the rows the adapter shows.
        layout(list, 4000);
        return list;
    }

    @Test
    public void moreThanFourEpisodesFoldBehindTheFooter() {
        MyEpisodeTodayAdapter adapter = new MyEpisodeTodayAdapter();
        adapter.setEpisodes(episodes(6), Collections.emptyMap());
        RecyclerView list = show(adapter);
        // Six episodes give five children: the first four episodes and then the footer at index 4.
        assertEquals(5, list.getChildCount());
        assertEquals("第1节", ((TextView) list.getChildAt(0).findViewById(R.id.episode_name)).getText().toString());
        View footer = list.getChildAt(4);
        // The footer counts all six episodes, not only the four shown.
        assertEquals("共 6 节课", ((TextView) footer.findViewById(R.id.episodes_num)).getText().toString());
        assertTrue(tap(footer));
        // The tap only changes the adapter; a second layout is needed before the new rows exist as
        // children.
        layout(list, 4000);
        // Unfolded, the six episodes plus the footer make seven rows.
        assertEquals(7, list.getChildCount());
    }

    @Test
    public void aClassStartingWithinHalfAnHourOpensAndALaterOneOnlySaysItHasNotStarted() {
        long now = System.currentTimeMillis();
        String json = "[{\"kePrefix\":\"gwy\",\"episode\":{\"id\":3101,\"playStatus\":0,\"startTime\":%d,"
                + "\"teacher\":{\"name\":\"李老师\"}}},{\"kePrefix\":\"gwy\",\"episode\":{\"id\":3102,"
                + "\"playStatus\":0,\"startTime\":%d,\"teacher\":{\"name\":\"李老师\"}}}]";
        MyEpisodeTodayAdapter adapter = new MyEpisodeTodayAdapter();
        // Both have playStatus 0. The start times are now + 600,000 ms (10 minutes) and now +
        // 10,800,000 ms (3 hours), so the first falls inside half an hour and the second outside
        // it.
        adapter.setEpisodes(JsonUtils.fromJson(String.format(json, now + 10 * 60 * 1000, now + 3 * 60 * 60 * 1000),
                new TypeToken<List<ContentEpisode>>() { }.getType()), Collections.emptyMap());
        RecyclerView list = show(adapter);
        assertTrue(tap(list.getChildAt(1)));
        // The later class only shows a toast and starts nothing.
        assertEquals("课程暂未开始", toastText());
        assertTrue(tap(list.getChildAt(0)));
        // The earlier class starts an activity from the host, and started returns its intent.
        assertNotNull(started((Activity) list.getContext()));
    }

    @Test
    public void downloadsTheHandoutFromTheFirstAddressThatAnswers() throws Exception {
        List<ContentEpisode> today = episodes(1);
        EpisodeMaterial material = new EpisodeMaterial("shjn", today.get(0).getEpisode());
        // Deleted first so a file left by an earlier run cannot satisfy isDownloaded before the
        // tap.
        material.getFile().delete();
        MyEpisodeTodayAdapter adapter = new MyEpisodeTodayAdapter();
        adapter.setEpisodes(today, Collections.emptyMap());
        RecyclerView list = show(adapter);
        // Before any download, the handout row reads 讲义.
        assertEquals("讲义", ((TextView) list.getChildAt(0).findViewById(R.id.material_status)).getText().toString());

        assertTrue(tap(list.getChildAt(0).findViewById(R.id.material_container)));
        // The download is asynchronous, so waitFor polls until the material reports its file is on
        // disk.
        waitFor(material::isDownloaded);
        // The file holds the body served for material m1, which shows the download reached an
        // address that answered.
        assertEquals("%PDF-1.4 handout m1", new String(Files.readAllBytes(material.getFile().toPath())));
    }
}
