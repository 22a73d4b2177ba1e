/*
 * Exercises the phrase form against the stub API server, which setUp starts before each test. open
 * routes to /im/phrase/edit and adds the phrase only when one is given, so null opens a blank
 * form. save fills in title and content, taps confirm and waits for the form to finish. It returns
 * the Phrase from the OK result, or null when the form stays open, and the empty-title test relies
 * on that null. The first test adds a phrase through the list's title-bar button, feeds the result
 * back to the list, then edits the saved phrase and checks that its id is kept.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.im.chat.subpage.phrase.edit.PhraseEditActivity;
import com.vallenix.android.im.chat.subpage.phrase.list.PhraseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.ApiStubServer;
import unnamed.RouteRequest;
import unnamed.Router;

/** /im/phrase/edit adds a phrase (from the list's 添加), or changes the routed one, on the server and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class PhraseEditActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    static PhraseEditActivity open(Phrase phrase) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteRequest.Builder request = new RouteRequest.Builder().url("/im/phrase/edit");
        // A null phrase adds no param, which is how the form is opened for a new phrase.
        if (phrase != null) {
            request.param("phrase", phrase);
        }
        assertTrue(Router.getInstance().open(from, request.build()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PhraseEditActivity.class, intent).setup().get();
    }

    static Phrase save(PhraseEditActivity activity, String title, String content) {
        ((TextView) activity.findViewById(R.id.edit_title)).setText(title);
        ((TextView) activity.findViewById(R.id.edit_content)).setText(content);
        assertTrue(TestViews.tap(activity.findViewById(R.id.confirm)));
        // isFinishing is read again after the wait, because an empty title leaves the form open,
        // and save must then return null instead of reading a result that was never set.
        idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        if (!activity.isFinishing()) {
            return null;
        }
        // A finished form must have set RESULT_OK, and the phrase comes back as a Serializable
        // extra named phrase.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (Phrase) shadow.getResultIntent().getSerializableExtra("phrase");
    }

    @Test
    public void addsAPhraseFromTheListThenEditsIt() {
        PhraseListActivity list = TestViews.open(PhraseListActivity.class, "/im/phrase/list");
        assertEquals("常用语", list.titleBar.titleView.getText().toString());
        assertTrue(TestViews.tap(list.titleBar, "添加"));
        // The intent the list started for 添加 builds the form and, below, serves as the request
        // that the form's result answers.
        Intent add = TestViews.started(list);
        PhraseEditActivity form = Robolectric.buildActivity(PhraseEditActivity.class, add).setup().get();
        Phrase added = save(form, "问候", "老师好，请问今天的作业怎么提交？");
        assertEquals("添加成功", TestViews.toastText());
        assertEquals("问候", added.getTitle());
        assertEquals("老师好，请问今天的作业怎么提交？", added.getContent());
        // Handing the form's result to the list stands in for its activity result, and the list
        // must then show the new title.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TestViews.waitFor(() -> PhraseListActivityTest.titles(list).contains("问候"));

        PhraseEditActivity edit = open(added);
        assertEquals("问候", ((TextView) edit.findViewById(R.id.edit_title)).getText().toString());
        Phrase changed = save(edit, "问候", "老师好");
        // The same id before and after shows that the edit changed the saved phrase instead of
        // adding another one.
        assertEquals(added.getId(), changed.getId());
        assertEquals("老师好", changed.getContent());
    }

    @Test
    public void emptyTitleSendsNothing() {
        PhraseEditActivity activity = open(null);
        // With an empty title the form never finishes, so save returns null.
        assertNull(save(activity, "", "内容"));
        assertFalse(activity.isFinishing());
    }
}
