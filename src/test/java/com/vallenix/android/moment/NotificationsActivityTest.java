package com.vallenix.android.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.notifications.list.NotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The notification list shows the server's notifications that have a sender, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    static RecyclerView loaded(RecyclerView list) {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsNotificationsFromServer() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = loaded(activity.findViewById(R.id.list_view));

        // The third notification has no sender and is left out; the footer row follows the two.
        assertEquals(2, ((unnamed.CommentLoaderParams<?, ?>) list.getAdapter()).getDataCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("小林", firstName.getText().toString());
        TextView secondName = list.getChildAt(1).findViewById(R.id.name);
        assertEquals("阿梅", secondName.getText().toString());
    }
}
