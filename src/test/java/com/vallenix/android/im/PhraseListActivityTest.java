/*
 * Checks the phrase list screen against the stub API server. Two phrases are saved through the
 * edit form, then the list is routed to and polled until both titles show. titles reads the
 * adapter's paged list and gives an empty list while none is loaded, so polling before the first
 * page arrives does not fail. Setting a keyword on the view model must then narrow the list.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.im.chat.subpage.phrase.list.PhraseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.RouteRequest;
import unnamed.Router;

/** /im/phrase/list shows the phrases saved on the server, newest first, and finds them by a word. */
@RunWith(RobolectricTestRunner.class)
public class PhraseListActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    static List<String> titles(PhraseListActivity activity) {
        List<String> titles = new ArrayList<>();
        // A null pagedList counts as no titles yet.
        if (activity.adapter.pagedList != null) {
            for (Phrase phrase : activity.adapter.pagedList) {
                titles.add(phrase.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void listsSavedPhrasesAndSearchesThem() {
        PhraseEditActivityTest.save(PhraseEditActivityTest.open(null), "列表问候", "老师好");
        // This phrase is saved second, so with newest first it must come before the first one.
        PhraseEditActivityTest.save(PhraseEditActivityTest.open(null), "列表作业", "作业怎么提交");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder().url("/im/phrase/list").build()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        PhraseListActivity activity = Robolectric.buildActivity(PhraseListActivity.class, intent).setup().get();

        waitFor(() -> titles(activity).contains("列表问候") && titles(activity).contains("列表作业"));
        List<String> all = titles(activity);
        // The later-saved title has the lower index, for example 0 against 1.
        assertTrue(all.indexOf("列表作业") < all.indexOf("列表问候"));
        // The adapter's data count has to match the number of titles read from the paged list.
        assertEquals(all.size(), activity.adapter.getDataCount());

        // The keyword matches only the second phrase's content, so the first title must drop out.
        activity.viewModel.setKeyword("作业怎么");
        waitFor(() -> titles(activity).contains("列表作业") && !titles(activity).contains("列表问候"));
    }
}
