/*
 * Starts EditGroupNameActivity through its static start helper from a plain host activity, then
 * builds the editor from the intent the helper queued. A rename is checked three ways: the editor
 * finishing, the groupName extra of its result intent, and ImkefuPaths.groupNames, which holds the
 * name the server received for the group. With an empty group id, the editor finishes during
 * setup.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.im.group.profile.EditGroupNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import stubs.paths.ImkefuPaths;

/** The group name editor renames the group on the server and hands the new name back. */
@RunWith(RobolectricTestRunner.class)
public class EditGroupNameActivityTest {

    @Before
    public void setUp() {
        // The rename request needs the server running before the editor sends it.
        ApiStubServer.start();
    }

    @Test
    public void renamesTheGroup() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument, the current name, fills the edit box; group_7 is the group id the
        // server stores the new name under.
        EditGroupNameActivity.start(profile, "旧群名", "group_7", 3);
        // start only queues the intent on the host's shadow; building from it is what actually
        // runs the editor.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        EditGroupNameActivity activity = Robolectric.buildActivity(EditGroupNameActivity.class, intent).setup().get();

        EditText edit = activity.findViewById(R.id.editContent);
        assertEquals("旧群名", edit.getText().toString());
        edit.setText("新群名");
        // 完成 sits in the editor's title bar, and tapping it sends the rename.
        assertTrue(TestViews.tap(activity.findViewById(R.id.editTitle), "完成"));
        // The editor finishes only after the rename completes, so the test idles until then.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("新群名", shadowOf(activity).getResultIntent().getStringExtra("groupName"));
        assertEquals("新群名", ImkefuPaths.groupNames.get("group_7"));
    }

    @Test
    public void withoutGroupCloses() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty group id, with the other arguments the same as in the rename test.
        EditGroupNameActivity.start(profile, "旧群名", "", 3);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        EditGroupNameActivity activity = Robolectric.buildActivity(EditGroupNameActivity.class, intent).setup().get();
        // setup alone finishes the editor; no tap is needed.
        assertTrue(activity.isFinishing());
    }
}
