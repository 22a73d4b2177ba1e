/*
 * Tests the notification list against the stub server. It also provides loaded(), the helper that
 * CommentDetailActivityTest uses to wait for a RecyclerView to hold items and to lay it out before
 * rows are read by position.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.android.shouna.TestViews;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.notifications.list.NotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The notification list shows the server's notifications that have a sender, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * The condition waits until an adapter is attached and reports items. The looper is then
     * drained so that pending binds run, and the list is laid out 1920 pixels tall so that
     * getChildAt returns rows.
     */
    static RecyclerView loaded(RecyclerView list) {
        idleUntil(() -> !(list.getAdapter() == null || list.getAdapter().getItemCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        layout(list, 1920);
        return list;
    }

    @Test
    public void showsNotificationsFromServer() {
        NotificationsActivity activity = TestViews.open(NotificationsActivity.class, "/moment/notification/list");
        RecyclerView list = loaded(activity.findViewById(R.id.list_view));

        // The third notification has no sender and is left out; the footer row follows the two.
        assertEquals(2, ((unnamed.CommentLoaderParams<?, ?>) list.getAdapter()).getDataCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("小林", firstName.getText().toString());
        TextView secondName = list.getChildAt(1).findViewById(R.id.name);
        assertEquals("阿梅", secondName.getText().toString());
    }
}
