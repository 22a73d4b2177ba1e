/*
 * Starts an ExerciseTimer, then passes a UBB image tag to onImageClick. This pauses the timer and
 * starts the image viewer for a result through the activity launcher. Delivering RESULT_OK for
 * that intent starts the timer again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Tapping an image of a question opens its preview, and the exercise time stands still until the preview returns. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewClickListenerTest {

    @Test
    public void previewPausesTheTimerUntilItReturns() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ExerciseTimer timer = new ExerciseTimer();
        // The timer is started first, so isRunning being false afterwards shows that the click
        // paused it.
        timer.onResume(activity);
        ImagePreviewClickListener listener = new ImagePreviewClickListener("xingce", timer, activity.getActivityLauncher(), activity);

        listener.onImageClick("[img]q/101.png[/img]");

        assertFalse(timer.isRunning());
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        // The regex strips everything up to the last dot, so only the simple class name is
        // compared.
        assertEquals("ViewImagesActivity", preview.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The result goes back through the activity, which lets the launcher's callback resume the
        // timer.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent());
        assertTrue(timer.isRunning());
    }
}
