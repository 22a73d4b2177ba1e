/*
 * Builds AudioPlayService with an intent whose type extra is 3, then calls onStartCommand with it
 * directly. It checks that the service went to the foreground with a notification that has no
 * title and no actions. AudioPlayController must still report nothing playing.
 */
package com.vallenix.android.business.moment.auido;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The audio service answers a pause command with its bare notification while nothing plays. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayServiceTest {

    @Test
    public void pauseWithNothingPlayingPostsTheBareNotification() {
        Intent pause = new Intent(RuntimeEnvironment.getApplication(), AudioPlayService.class).putExtra("type", 3);
        // Only create() runs through the controller; the start command is called by hand below
        // with flags 0 and start id 1.
        ServiceController<AudioPlayService> controller = Robolectric.buildService(AudioPlayService.class, pause).create();
        AudioPlayService service = controller.get();

        service.onStartCommand(pause, 0, 1);

        // The last foreground notification is null unless the service called startForeground, so
        // non-null shows it went to the foreground without playing anything.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertNull(notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE));
        assertNull(notification.actions);
        assertFalse(AudioPlayController.getInstance().isPlaying());
        // destroy runs the service's onDestroy before the test ends.
        controller.destroy();
    }
}
