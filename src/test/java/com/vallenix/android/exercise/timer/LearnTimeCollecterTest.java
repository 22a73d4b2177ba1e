/*
 * Builds the activity and creates a LearnTimeCollecter before the activity starts, then attaches a
 * report and records two questions while the activity is resumed. Pausing the activity sends one
 * JSON array to ApiStubServer. The test waits for the post, then checks that the last body has one
 * event per recorded question, in recording order, with the bank prefix and subType.
 */
package com.vallenix.android.exercise.timer;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.android.base.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.ApiStubServer;

/**
 * In per-question mode the collector reports, when its screen pauses, the time of each question
 * seen: the finished one and the current one, for the exercise's course.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTimeCollecterTest {
    /**
     * Key under which ApiStubServer lists the bodies posted for study time.
     */
    private static final String REPORT = "POST /activity/report/studyTime";

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    @Test
    public void reportsEachQuestionsTimeWhenThePagePauses() {
        // Only create is called, so the collector exists before start, resume and pause, which are
        // then driven one by one.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).create();
        LearnTimeCollecter collecter = new LearnTimeCollecter("xingce", controller.get());
        collecter.attachReport(2);
        controller.start().resume();
        // Question 11 is the finished one and 12 the current one when the pause comes. Both use
        // subType 2, matching the value passed to attachReport.
        collecter.recordQuestion(11, 2);
        collecter.recordQuestion(12, 2);
        controller.pause();

        idleUntil(() -> ApiStubServer.get().posted.get(REPORT) != null);
        List<String> posted = ApiStubServer.get().posted.get(REPORT);
        assertNotNull(posted);
        // The last body is read, so earlier posts to the same route do not matter. Its two events
        // appear in recording order, 11 then 12.
        JsonArray events = JsonParser.parseString(posted.get(posted.size() - 1)).getAsJsonArray();
        assertEquals(2, events.size());
        JsonObject first = events.get(0).getAsJsonObject();
        assertEquals(11, first.get("questionId").getAsLong());
        // The prefix comes from the "xingce" passed to the collector's constructor.
        assertEquals("xingce", first.get("tikuPrefix").getAsString());
        assertEquals(2, first.get("subType").getAsInt());
        assertEquals(12, events.get(1).getAsJsonObject().get("questionId").getAsLong());
    }
}
